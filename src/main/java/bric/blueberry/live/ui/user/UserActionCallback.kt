/*
 * Callbacks for following, unfollowing or removing a RechargeItem, plus a request to show the
 * empty state.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.model.RechargeItem
import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface UserActionCallback : a_2 {
    fun onFollowClick(user: RechargeItem)

    fun onUnfollowClick(user: RechargeItem)

    fun onRemoveClick(user: RechargeItem)

    fun showEmptyState()
}
