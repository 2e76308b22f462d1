package bric.blueberry.live.ui.user

import bric.blueberry.live.model.User
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.arch.gmvp.ex.LoadingView

/**
 * The search view: shows the users found and the loading state of the search.
 */
interface LoginView : LoadingView {
  fun showUserList(refresh: Boolean, users: List<User>)

  fun <T> bindToLifecycle(): LifecycleTransformer<T>
}
