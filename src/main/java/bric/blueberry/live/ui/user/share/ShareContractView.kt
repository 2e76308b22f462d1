/*
 * View side of the share screen, tied to ShareContractPresenter. Share content, an InviteOverview
 * and a ShareRule are pushed into it through these three methods.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.model.ShareContent
import app.net.BaseAdapter as b_2

interface ShareContractView : b_2<ShareContractPresenter> {

    fun showContent(content: ShareContent)
    fun showProfit(inviteOverview: InviteOverview)
    fun showRules(rules: ShareRule)
}
