package bric.blueberry.live.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a LoginViewModel from the two collaborators whatever class is asked for; the unchecked
 * cast is not checked at runtime here.
 */
class LoginViewModelFactory(private val p: UserShareView,private val codeSender: VerifyCodePresenter) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        (LoginViewModel(p, codeSender) as T).run {
            return this
        }
    }
}
