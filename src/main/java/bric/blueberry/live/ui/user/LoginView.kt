package bric.blueberry.live.ui.user

import app.net.callback.ListeningResultAdapter
import bric.blueberry.live.model.User

/**
 * Besides the user list, implementers receive ReasonItem results through ListeningResultAdapter.
 */
interface LoginView : ListeningResultAdapter<ReasonItem> {
  fun showUserList(refresh: Boolean, users: List<User>)

}
