/*
 * Binds a call-report message into a row with an avatar, a title, a subtitle and an action button
 * that can place a new call. bind loads the avatar of either the local user or the peer from
 * whoAreYour, keeps the item's callInfo in callRep, and dispatches to bindStateForOther or
 * bindStateForMe depending on isMe. onClick later reads callRep, looks up the user by fromUid and
 * calls into callFlow on the main thread. isMe is driven by onSelectionChanged, so selection must
 * be reported before bind for the intended branch to be taken.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.CallReport
import bric.blueberry.live.model.conversation.CallMsg
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui.im.CallReportItem
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.lives.bucky.CallFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeObservable

class CallReportHolder(itemView: View) : MessageHolder(itemView),
    View.OnClickListener {

    private val avatar: ImageView = itemView.findViewById(R.id.avatar)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val subtitle: TextView = itemView.findViewById(R.id.subTitle)
    private val action: TextView = itemView.findViewById(R.id.action)

    /**
     * Set only from onSelectionChanged; it starts false, so bind takes the peer branch until a
     * selection of true has arrived.
     */
    private var isMe: Boolean = false

    init {
        action.setOnClickListener(this)
    }

    /**
     * Must be assigned before the action button is clicked on a row with a call report, or the
     * click throws UninitializedPropertyAccessException.
     */
    lateinit var callFlow: CallFlow
    /**
     * The callInfo of the currently bound item, read by onClick; null when the item has none.
     */
    private var callRep: CallReport? = null

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        // Reset first because holders are recycled: a previous row's visible button or callRep
        // would otherwise carry over into this one.
        action.visibility = View.GONE
        callRep = null
        if (item is CallReportItem) {
            val whoAreYou = whoAreYour
            val bindUser = when {
                whoAreYou == null -> null
                isMe -> whoAreYou.getSelf()
                else -> whoAreYou.getPeer()
            }

            if (bindUser != null) {
                // No avatar request is made when the user is null, so the ImageView keeps whatever
                // the recycled view showed.
                glide.load(bindUser.avatarUrl).apply {
                    setErrorRes(R.drawable.ic_default_avatar_round)
                    setFallbackRes(R.drawable.ic_default_avatar_round)
                    setDontAnimate()
                    into(avatar)
                }
            }
            val callReport = item.callReportMsg
            val callInfo = callReport.callInfo

            if (callInfo != null) {
                callRep = callInfo
                if (!isMe) {
                    bindStateForOther(callReport, callInfo, bindUser)
                } else {
                    bindStateForMe(callReport, callInfo, bindUser)
                }
            }
        }
    }

    override fun onSelectionChanged(selected: Boolean) {
        super.onSelectionChanged(selected)
        isMe = selected
    }

    override fun onClick(v: View?) {
        when (v) {
            action -> {
                // With no callInfo bound the click does nothing. The user lookup result is
                // observed on the main thread before callFlow is touched; callType 0 goes to
                // rcCallAudio and any other value to rcCallVideo.
                callRep?.let { rep ->
                    UserRepo.getUser(rep.fromUid).observeOn(AndroidSchedulers.mainThread())
                        .subscribeObservable { user ->
                            if (rep.callType == 0) {
                                callFlow.rcCallAudio(user)
                            } else {
                                callFlow.rcCallVideo(user)
                            }
                        }
                }
            }
        }
    }

    private fun bindStateForOther(report: CallMsg, callInfo: CallReport, bindUser: User?) {
        // State 1 shows the duration and hides the button; states 2 and 3 show bindUser's name
        // (empty when null) with the report time and make the button visible, so a click can call
        // back. Other states change nothing here.
        when (report.callState) {
            1 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_im_call_finished_v)
                } else {
                    title.text = context.getString(R.string.tip_im_call_finished_a)
                }
                subtitle.text = context.getString(
                    R.string.tip_im_call_duration,
                    callInfo.durationWithSecond
                )
                action.visibility = View.GONE
            }
            2 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_miss_call_v)
                } else {
                    title.text = context.getString(R.string.tip_miss_call_a)
                }
                subtitle.text = context.getString(
                    R.string.tip_miss_call_at,
                    bindUser?.name ?: "", report.timeText
                )
                action.visibility = View.VISIBLE
            }
            3 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_im_call_cancel_v)
                } else {
                    title.text = context.getString(R.string.tip_im_call_cancel_a)
                }
                subtitle.text = context.getString(
                    R.string.tip_miss_call_at,
                    bindUser?.name ?: "", report.timeText
                )
                action.visibility = View.VISIBLE
            }
        }
    }

    private fun bindStateForMe(report: CallMsg, callInfo: CallReport, bindUser: User?) {

        val whoAreYour = whoAreYour
        // Without a peer the method returns before touching the title and subtitle, so they keep
        // the recycled row's text; the button stays hidden from bind.
        val peer = whoAreYour?.getPeer() ?: return
        when (report.callState) {
            1 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_im_call_finished_v)
                } else {
                    title.text = context.getString(R.string.tip_im_call_finished_a)
                }
                subtitle.text = context.getString(
                    R.string.tip_im_call_duration,
                    callInfo.durationWithSecond
                )
                action.visibility = View.GONE
            }
            2 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_miss_call_v)
                } else {
                    title.text = context.getString(R.string.tip_miss_call_a)
                }
                // Uses the peer's name rather than bindUser, because in this branch bindUser is
                // the local user.
                subtitle.text = context.getString(
                    R.string.tip_miss_call_at_for_me,
                    peer.name ?: "", report.timeText
                )
                action.setText(R.string.btn_retry)
                action.visibility = View.GONE
            }
            3 -> {
                if (callInfo.callType == 1) {
                    title.text = context.getString(R.string.tip_im_call_cancel_v)
                } else {
                    title.text = context.getString(R.string.tip_im_call_cancel_a)
                }
                subtitle.text = context.getString(
                    R.string.tip_miss_call_at_for_me,
                    peer.name ?: "", report.timeText
                )
                action.setText(R.string.btn_retry)
                action.visibility = View.GONE
            }
        }
    }

}
