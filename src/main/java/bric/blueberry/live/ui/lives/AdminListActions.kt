package bric.blueberry.live.ui.lives

import lib.mvp.arch.base.core.BasePresenter

internal interface AdminListActions : BasePresenter {
    fun reload()
    /**
     * checked is forwarded as the admin flag for item.user.id.
     */
    fun changeAdmin(item: UserItem, checked: Boolean)

}
