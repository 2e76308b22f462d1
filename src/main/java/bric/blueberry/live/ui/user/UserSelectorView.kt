package bric.blueberry.live.ui.user

import n.a.a.a.a.a_2

interface UserSelectorView: a_2 {

    /**
     * Holds the user view model state for this view.
     */
    val helper: UserViewModelHelper

    fun refreshList()

}
