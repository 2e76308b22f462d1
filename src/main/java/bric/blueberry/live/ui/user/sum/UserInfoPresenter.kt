/*
 * Presenter contract for the user summary, typed on UserInfoView: supplies a CallFlow tag adapter
 * and shows self tags, impression tags, room info, the live user and impression comments.
 */
package bric.blueberry.live.ui.user.sum

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.Comment as VComment
import bric.blueberry.live.model.call.VideoProp
import bric.blueberry.live.ui.lives.bucky.CallFlow
import app.net.BaseAdapter as b_2

interface UserInfoPresenter : b_2<UserInfoView> {
    fun getTagAdapter(): CallFlow
    fun showSelfTags(videoProp: VideoProp)
    fun showImpressTags(videoProp: VideoProp)
    fun showUserInfo(it: LiveRoom?)
    fun showLiveUser(liveUser: User)
    fun showImpress(impress: List<VComment>)
}
