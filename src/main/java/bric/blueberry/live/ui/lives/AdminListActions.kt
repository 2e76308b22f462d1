/*
 * Presenter calls an admin list view makes: reload and toggle admin.
 */
package bric.blueberry.live.ui.lives

import xyz.welnolix.android.arch.gmvp.BasePresenter

internal interface AdminListActions : BasePresenter {
    fun reload()
    fun changeAdmin(item: UserItem, checked: Boolean)

}
