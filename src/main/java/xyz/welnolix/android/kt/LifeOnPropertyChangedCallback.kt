/*
 * Property-change callback that observes a lifecycle and, on destroy, unregisters itself from both
 * the lifecycle and the observed host. The host is held weakly, and if none was given it is taken
 * from the first event's sender, so that removal can find it.
 */
package xyz.welnolix.android.kt

import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

/**
 * 持有Lifecycle
 * 并持有Host(弱引用)
 * 在Destroy时自动从Lifecycle和Host上移除
 * 只要保证OnPropertyChangedCallback中只使用它自己持有的部分
 * 不依赖任何其他部分
 * 就不会出现莫名其妙的问题
 */
abstract class LifeOnPropertyChangedCallback(private val lifecycle : Lifecycle, host : Observable?) : Observable.OnPropertyChangedCallback(), LifecycleObserver
{
    /**
     * 持有Host
     */
    private var hostRef : WeakReference<Observable>? = host?.let { WeakReference(it) }

    init
    {
        lifecycle.addObserver(this)
        // A lifecycle that is already destroyed will not send ON_DESTROY, so the cleanup runs
        // right away.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED)
        {
            onDestroy()
        }
    }

    override fun onPropertyChanged(sender : Observable?, propertyId : Int)
    {
        if (hostRef == null && sender != null)
        {
            hostRef = WeakReference(sender)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
    {
        lifecycle.removeObserver(this)
        hostRef?.get()?.removeOnPropertyChangedCallback(this)
    }
}
