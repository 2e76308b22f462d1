/*
 * View contract for a RechargeItem user list: categories, error messages by resource id or text, a
 * loading indicator and its hosting Activity.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import bric.blueberry.live.model.RechargeItem
import app.net.BaseAdapter as b_2

interface UserListView2 : b_2<UserActionCallback> {
    fun showErrorRes(idRes: Int)

    fun showErrorText(item: Int, text: CharSequence)

    fun showCategories(userCategory: List<UserCategory>)

    fun showUsers(users: List<RechargeItem>)

    fun getActivity(): Activity

    fun showLoading()

    fun hideLoading()
}
