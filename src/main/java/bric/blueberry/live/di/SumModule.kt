/*
 * Supplies the user-info screen's dependencies: a FromTrace tagged "uc" on the given lifecycle
 * owner, and two view models scoped to the fragment and created through CoroutineViewModelFactory.
 * The summary view model is bound to the user id the UserInfoView holds at the time of the call.
 */
package bric.blueberry.live.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.user.sum.HoneyViewModel
import bric.blueberry.live.ui.user.sum.SummaryHeader
import bric.blueberry.live.ui.user.sum.UserInfoFragment
import bric.blueberry.live.ui.user.sum.UserInfoView
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory

class SumModule(
        private val f: UserInfoFragment,
        private val p: UserInfoView,
        private val lifecycleOwner: LifecycleOwner
) {

    fun createFromTrace(): FromTrace {
        return FromTrace("uc", lifecycleOwner)
    }

    fun getSumViewModel(): HoneyViewModel {
        // Both getters scope to the fragment f, so repeated calls share that fragment's view model
        // store.
        return ViewModelProviders.of(f, CoroutineViewModelFactory(f)).get(HoneyViewModel::class.java)
    }

    fun getUserSumViewModel(): SummaryHeader {
        val vmp = ViewModelProviders.of(f, CoroutineViewModelFactory(f))
        val vm = vmp.get(SummaryHeader::class.java)
        // Rebinds on every call, even when an existing SummaryHeader is returned.
        vm.bindUserId(p.userId)
        return vm
    }
}
