/*
 * Fragment base that pushes each of its lifecycle callbacks into a BehaviorSubject, so RxJava
 * streams can be ended at a chosen FragmentEvent. Setup events are emitted after the super call
 * and teardown events before it. It also tracks when the fragment becomes visible to the user,
 * using setUserVisibleHint together with onActivityCreated. onFirstUserVisible runs at most once,
 * from whichever of those two comes second. onUserVisible is posted to the root view while the
 * fragment is visible and its view exists. A coroutine scope comes from a CoroutineContextProvider
 * built with this fragment.
 */
package xyz.welnolix.android.base.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope

abstract class MajorFragment : BaseFragment() {
    /**
     * A BehaviorSubject keeps the latest event, so a stream bound partway through the lifecycle
     * still sees the current state; bindToLifecycle depends on this.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()
    private val visibleRun = VisibleRun()
    val coroutineContextProvider: CoroutineContextProvider = CoroutineContextProvider(this)
    val scope: CoroutineScope
        get() = coroutineContextProvider.scope
    val coroutineScope: CoroutineScope
        get() = scope
    var activityCreated: Boolean = false
        private set
    /**
     * True until the first setUserVisibleHint(true); together with firstVisibleDispatched it makes
     * onFirstUserVisible fire at most once.
     */
    private var awaitingFirstVisible: Boolean = true
    private var firstVisibleDispatched: Boolean = false
    var needRefreshing: Boolean = false
    /**
     * Set in onInternalActivityCreated and cleared in onDestroyView; setUserVisibleHint posts
     * visibleRun only while it is true.
     */
    private var viewCreated: Boolean = false
    /**
     * Keeps onActivityCreated from posting visibleRun a second time when setUserVisibleHint
     * already posted it; every setUserVisibleHint call clears it before deciding.
     */
    private var visibleRunScheduled: Boolean = false
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (userVisibleHint && !visibleRunScheduled) {
            visibleRunScheduled = true
            val rootView = rootView
            if (rootView != null) {
                rootView.post(visibleRun)
            }
        }
        // Covers a fragment marked visible before activityCreated was set: the first-visible call
        // that setUserVisibleHint held back is made here.
        if (!awaitingFirstVisible && !firstVisibleDispatched) {
            firstVisibleDispatched = true
            onFirstUserVisible()
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        // Teardown events go out before the super call, so bound streams are disposed before the
        // superclass tears anything down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
        viewCreated = false
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    protected override fun onInternalActivityCreated(savedInstanceState: Bundle?) {
        super.onInternalActivityCreated(savedInstanceState)
        activityCreated = true
        viewCreated = true
    }

    fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    // Prefers the host activity's destroy binding, falling back to this fragment's view lifecycle.
    open fun <T> bindUntilActivityDestroy(): LifecycleTransformer<T> {
        val activity = activity
        return (if (activity is LifecycleActivity) activity else null)?.bindUntilDestroy()
                ?: bindUntilDestroy()
    }

    open fun setTitle(title: CharSequence) {
        val activity = activity
        activity?.title = title
    }

    open fun setTitle(titleRes: Int) {
        val activity = activity
        activity?.setTitle(titleRes)
    }

    protected open fun onFirstUserVisible() {
    }

    protected open fun onUserVisible() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleRunScheduled = false
        // For example, a fragment shown after its view exists posts visibleRun here. One shown
        // before that posts nothing here, and onActivityCreated posts it instead, because the flag
        // was left false.
        if (isVisibleToUser && viewCreated) {
            visibleRunScheduled = true
            val rootView = rootView
            if (rootView != null) {
                rootView.post(visibleRun)
            }
        }
        if (isVisibleToUser && awaitingFirstVisible) {
            awaitingFirstVisible = false
            // If activityCreated is still false, firstVisibleDispatched stays false, so
            // onActivityCreated makes the call later.
            if (activityCreated) {
                firstVisibleDispatched = true
                onFirstUserVisible()
            }
        }
    }

    /**
     * Ends each stream at the lifecycle event opposite to the one current when it binds.
     */
    fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // For example, a stream bound while RESUME is the latest event ends at PAUSE, and one
        // bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    open fun <T> bindUntilDestroy(): LifecycleTransformer<T> {
        // This ends at DESTROY_VIEW, the same event bindUntilDestroyView uses.
        // bindUntilActivityDestroy falls back to this when the host is not a LifecycleActivity.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW)
    }

    fun <T> bindUntilDestroyView(): LifecycleTransformer<T> = bindUntilEvent(FragmentEvent.DESTROY_VIEW)

    // Posted to the root view to dispatch onUserVisible.
    private inner class VisibleRun : Runnable {
        // Runs on the main thread from the root view's message queue, after the posting call has
        // returned.
        override fun run() {
            onUserVisible()
        }
    }
}
