/*
 * Dialog fragment base that mirrors each fragment lifecycle callback into a BehaviorSubject of
 * FragmentEvent, so Rx streams bound through bindUntilEvent or bindUntilDestroyView end at that
 * event. Subclasses supply their content through createView. The first non-null view is cached and
 * handed back on later onCreateView calls. show ignores repeat calls while the fragment is added,
 * and the toast helpers do nothing once no activity is attached.
 */
package xyz.welnolix.android.base.app

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.kt.removeFromParent

abstract class LifecycleDialogFragment : AppCompatDialogFragment() {

    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()
    protected val contextProvider = CoroutineContextProvider(this)

    val scope: CoroutineScope
        get() = contextProvider.scope

    protected var isContentReady: Boolean = false

    protected var cachedView: View? = null
        private set

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    /**
     * 避免重复弹出
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // While the fragment is already added, a second show is dropped, so one instance is not
        // shown twice at once.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    /**
     * 使用 FragmentEvent 进行生命周期绑定。
     */
    fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event)
    }

    /**
     * 使用 FragmentEvent 进行生命周期绑定。
     */
    open fun <T> bindUntilDestroyView(): LifecycleTransformer<T> {
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cached view keeps its state across view re-creation; removeFromParent is called
        // before it is returned, so it is not still attached to its old container.
        if (cachedView != null) {
            cachedView!!.removeFromParent()
            return cachedView
        }
        // A null result is also stored, so createView runs again on the next onCreateView call.
        cachedView = createView(inflater, container, savedInstanceState)
        return cachedView
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // DESTROY_VIEW is emitted before super, so streams bound through bindUntilDestroyView stop
        // while the view still exists.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    /**
     * 显示toast
     */
    fun showToast(msg: String) {
        val activity = activity
        activity?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * 显示 Toast。
     */
    fun showToast(resId: Int) {
        val activity = activity
        activity?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

}
