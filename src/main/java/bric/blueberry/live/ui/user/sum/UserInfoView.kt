/*
 * View contract for the user summary: exposes the user id, a UserPresenter, an optional LiveRoom
 * and a refresh call.
 */
package bric.blueberry.live.ui.user.sum

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.user.UserPresenter
import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface UserInfoView : a_2 {
    fun getUserId(): Int
    fun getComponent(): UserPresenter

    fun getUserInfo(): LiveRoom?
    fun refresh()
}
