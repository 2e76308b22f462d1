/*
 * LiveData that reports whether an Rx subscription is still running: it holds one Disposable and
 * emits true while it is not disposed, false otherwise. Handing in a different disposable disposes
 * the old one, and losing all active observers cancels the current one. Once any value has been
 * set, new observers skip the value replayed on subscribe and see only later changes.
 */
package xyz.welnolix.android.kt

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.Disposable

class LiveDispose : LiveData<Boolean>()
{
    private var dp : Disposable? = null
    var error : Throwable? = null
        set(value)
        {
            field = value
        }

    private var changedVer = 0

    init
    {
        // This counts as a change, so changedVer is already 1 after construction and observe()
        // routes to observeIgnoreFirst.
        setValue(false)
    }

    val isLoading : Boolean
        get() = value == true

    override fun onInactive()
    {
        super.onInactive()
        cancel()
    }

    fun cancel()
    {
        val disposable = dp ?: return
        disposable.disposeIfActive()
        setDispose(null)
    }

    private fun updateLoading(disposable : Disposable?)
    {
        dp = disposable
        // 未被dispose 则仍在加载
        if (disposable != null && !disposable.isDisposed)
        {
            setValue(true)
        }
        else
        {
            setValue((false))
        }
    }

    public override fun setValue(value : Boolean?)
    {
        super.setValue(value)

        changedVer++

        if (value == true)
            // Starting a new load clears the previous error.
            error = null
    }

    open fun setDispose(disposable : Disposable?)
    {
        //如果老的和新的不一样的就dispose
        if (this.dp != null && this.dp != disposable && disposable != null)
        {
            this.dp?.disposeIfActive()
        }

        updateLoading(disposable)
    }

    class IgnoreFirstObserver(
        ignored : Int,
        limit : Int,
        private val observer : Observer<in Boolean>
    ) : LimitedObserver<Boolean>(limit)
    {
        override fun onExceeded(t : Boolean)
        {
            observer.onChanged(t)
        }
    }

    open fun observeIgnoreFirst(owner : LifecycleOwner, observer : Observer<in Boolean>)
    {
        // Observers that already count their own changes are added unwrapped.
        if (observer is LimitedObserver<*>)
        {
            super.observe(owner, observer)
        }
        else
        {
            // With limit 1, the first value the wrapper gets, the one replayed on subscribe, is
            // swallowed and later ones pass through.
            val ob = IgnoreFirstObserver(1, 1, observer)
            super.observe(owner, ob)
        }
    }

    open override fun observe(owner : LifecycleOwner, observer : Observer<in Boolean>)
    {
        if (changedVer > 0)
            observeIgnoreFirst(owner, observer)
        else super.observe(owner, observer)
    }
}
