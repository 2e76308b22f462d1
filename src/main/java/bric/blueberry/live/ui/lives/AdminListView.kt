/*
 * View side of the admin list, which receives UserItem rows to display.
 */
package bric.blueberry.live.ui.lives

import app.net.listener.ErrorAwareListeningAdapter

internal interface AdminListView : ErrorAwareListeningAdapter<AdminListActions> {
    fun showAdmins(admins:List<UserItem>)
}
