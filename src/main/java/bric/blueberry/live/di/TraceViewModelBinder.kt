/*
 * Pairs a UserViewHost with a FromTrace and exposes the host's UserViewModel.
 */
package bric.blueberry.live.di

import androidx.lifecycle.ViewModelProviders
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.user.UserViewHost
import bric.blueberry.live.ui.user.UserViewModel

class TraceViewModelBinder(private val vmHost: UserViewHost, val fromTrace: FromTrace) {
    /**
     * Looked up on every read: ViewModelProviders returns the instance kept for the host, creating
     * it on the first request.
     */
    val viewModel: UserViewModel
        get() {
            val w = ViewModelProviders.of(vmHost).get(UserViewModel::class.java)
            return w
        }
}
