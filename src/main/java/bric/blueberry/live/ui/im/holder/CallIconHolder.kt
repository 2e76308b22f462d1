/*
 * Renders a call-report chat row with an avatar, a title, a subtitle and an icon chosen from the
 * call's state and type, and recolours those views when the row's selection changes. bind passes
 * the item to the base holder, binds the avatar from getBindUser, and, for a CallReportItem with
 * non-null callInfo, hands off to bindCallReport.
 */
package bric.blueberry.live.ui.im.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.CallReport
import bric.blueberry.live.model.conversation.CallMsg
import bric.blueberry.live.ui.im.CallReportItem
import bric.blueberry.live.ui.im.PlainItem
import org.jetbrains.anko.textColorResource

class CallIconHolder(itemView: View) : AvatarChatHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.title)
    private val subtitle: TextView = itemView.findViewById(R.id.subTitle)
    private val icon: ImageView = itemView.findViewById(R.id.icon)

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        // The avatar is bound whenever getBindUser returns a user, whatever the item type; the
        // call fields below only change for a CallReportItem.
        getBindUser()?.let { bindAvatar(it) }

        if (item is CallReportItem) {
            val user = getBindUser()
            val callReport = item.callReportMsg
            val callInfo = callReport.callInfo

            // A report without callInfo leaves the title, subtitle and icon as the recycled view
            // last had them.
            if (callInfo != null) {
                if (!isMe) {
                    bindCallReport(callReport, callInfo, user)
                } else {
                    bindCallReport(callReport, callInfo, user)
                }
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        super.onSelectionChanged(selected)
        // Selected rows switch the text and icon to white; deselecting restores textPrimary and
        // clears the tint so the icon's own colours show again.
        if (selected) {
            title.textColorResource = R.color.white
            subtitle.textColorResource = R.color.white
            icon.imageTintList = ColorStateList.valueOf(Color.WHITE)
        } else {
            title.textColorResource = R.color.textPrimary
            subtitle.textColorResource = R.color.textPrimary
            icon.imageTintList = null
        }
    }

    private fun bindCallReport(report: CallMsg, callInfo: CallReport, user: User?) {
        // Only a callState other than 1, 2 or 3 keeps this description, since every matched branch
        // below overwrites the subtitle.
        subtitle.text = report.description

        when (report.callState) {
            1 -> {
                // callType 1 selects the _v strings and any other value selects the _a strings;
                // the same rule holds in all three branches.
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_im_call_finished_lit_v)
                } else {
                    title.text = context.getString(R.string.tip_im_call_finished_lit_a)
                }
                subtitle.text = callInfo.durationInMinute
                subtitle.visibility = View.VISIBLE
                icon.setImageResource(R.mipmap.ic_im_call_rep_finish_v)
            }
            2 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_miss_call_v)
                } else {
                    title.text = context.getString(R.string.tip_miss_call_a)
                }
                subtitle.text = ""
                // GONE removes the subtitle from layout, not just its text.
                subtitle.visibility = View.GONE
                icon.setImageResource(R.mipmap.ic_im_call_rep_miss_v)
            }
            3 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_im_call_cancel_v)
                } else {
                    title.text = context.getString(R.string.tip_im_call_cancel_a)
                }
                subtitle.text = ""
                subtitle.visibility = View.GONE
                icon.setImageResource(R.mipmap.ic_im_call_rep_canclled_a)
            }
        }
    }
}
