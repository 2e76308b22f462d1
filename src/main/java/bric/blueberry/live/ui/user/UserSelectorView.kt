/*
 * View contract offering a UserViewModelHelper and a list refresh request.
 */
package bric.blueberry.live.ui.user

import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface UserSelectorView: a_2 {

    val helper: UserViewModelHelper

    fun refreshList()

}
