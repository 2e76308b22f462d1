/*
 * Wraps an optional UserPropertyViewModel that is attached later through setViewModel; until then,
 * reads give null, writes are dropped and needsUpload returns false.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.api.UserProfile
import bric.blueberry.live.model.User
import n.a.b.a.config.Config as b_2
import java.io.File

open class UserViewModelHelper {

    private var viewModel: UserPropertyViewModel? = null

    val avatarFile: File?
        get() {
            return viewModel?.avatarLiveData?.value
        }

    fun setInput(input: String?) {
        viewModel?.inputLiveData?.value = input
    }

    fun resolveRepository(origin: User): b_2 {
        // Without an attached view model, a new UserProfile is returned as the fallback.
        return viewModel?.config ?: UserProfile()
    }

    fun setViewModel(vm: UserPropertyViewModel) {
        this.viewModel = vm
    }

    fun needsUpload(): Boolean {
        if (viewModel == null) {
            return false
        }

        if (avatarFile == null) {
            return false
        }

        val input = viewModel!!.inputLiveData.value ?: return true
        return !input.startsWith("http")
    }

}
