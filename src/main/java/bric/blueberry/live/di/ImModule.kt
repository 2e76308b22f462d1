/*
 * Supplies the conversation-list screen's dependencies from the view, user id and lifecycle owner
 * it is built with. The single view object is handed out under three types, ConversationListView,
 * ImView and ImItemFactory, and the user id has two getters. View models are scoped to the view
 * when it is a MajorFragment, otherwise to it as a MajorActivity, and the call flow is built on
 * the host activity.
 */
package bric.blueberry.live.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.im.ConversationListView
import bric.blueberry.live.ui.im.ImItemFactory
import bric.blueberry.live.ui.im.ImView
import bric.blueberry.live.ui.lives.bucky.CallFlow
import bric.blueberry.live.ui.user.sum.HoneyViewModel
import bric.blueberry.live.ui.user.sum.SummaryHeader
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory

class ImModule(
        private val view: ConversationListView,
        private val userId: String,
        private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Tags the trace "im" and ties it to the given lifecycle owner.
     */
    fun createFromTrace(): FromTrace {
        return FromTrace("im", lifecycleOwner)
    }

    fun getImBaseView(): ImView {
        return view
    }

    fun provideUserId(): String {
        return userId
    }

    fun getImView(): ConversationListView {
        return view
    }

    fun getUserId(): String = userId

    fun getView(): ImItemFactory = view

    // The hosting activity: the fragment's activity, or the view itself
    private val activity: MajorActivity
        get() {
            // Evaluated on each access. A fragment not attached to an activity makes the cast
            // fail, and any other view type throws.
            when (view) {
                is MajorFragment -> return (view.activity as MajorActivity)
                is MajorActivity -> return view
                else -> throw RuntimeException("call flow activity not found. $view")
            }
        }

    fun getSumViewModel(): HoneyViewModel {
        // A fragment and its activity have separate view model stores, so they get different
        // HoneyViewModel instances.
        return if (view is MajorFragment)
            ViewModelProviders.of(view, CoroutineViewModelFactory(view))
                    .get(HoneyViewModel::class.java)
        else {
            // The cast throws ClassCastException when the view is neither a MajorFragment nor a
            // MajorActivity.
            val activity = view as MajorActivity
            ViewModelProviders.of(activity, CoroutineViewModelFactory(activity))
                    .get(HoneyViewModel::class.java)
        }
    }

    fun getUserSumViewModel(): SummaryHeader {
        val vp = if (view is MajorFragment) {
            ViewModelProviders.of(view, CoroutineViewModelFactory(view))
        } else {
            val activity = view as MajorActivity
            ViewModelProviders.of(activity, CoroutineViewModelFactory(activity))
        }
        val summary = vp.get(SummaryHeader::class.java)
        // The String id is converted by UserRepo.toUserId and bound on every call, even when the
        // provider hands back an existing SummaryHeader.
        summary.bindUserId(UserRepo.toUserId(userId))
        return summary
    }

    fun createLivesPresenter(fromTrace: FromTrace): CallFlow {
        // The call flow is built on the host activity, with both flags turned off.
        return CallFlow(activity, fromTrace).apply {
            closeActivityAfterCall = false
            forceLoadProp = false
        }
    }

}
