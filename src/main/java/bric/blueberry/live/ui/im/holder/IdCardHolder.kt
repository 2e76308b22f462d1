/*
 * Shows a shared user card next to the sender's avatar, with the card's icon, name, description,
 * an optional hint line and a bottom button. The button is visible only on the user's own
 * messages, and only when the card allows selection. The card panel is fixed at 0.618 of the
 * screen width. bind records the card's user in boundData, and the asynchronous avatar load checks
 * that field so a recycled holder ignores results for an earlier card. onClick fetches the user
 * from UserRepo again and opens their intro screen.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.conversation.IdCard
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.im.IdCardItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable
import xyz.welnolix.android.kt.subscribeObservable
import kotlin.math.roundToInt

class IdCardHolder(itemView: View) : AvatarChatHolder(itemView), View.OnClickListener {

    val cardIcon: ImageView = itemView.findViewById(R.id.icon)
    val cardName: TextView = itemView.findViewById(R.id.name)
    val cardDesc: TextView = itemView.findViewById(R.id.desc)
    val cardBottom: TextView = itemView.findViewById(R.id.bottom)
    private val extraTextView: TextView = itemView.findViewById(R.id.hint)

    init {
        cardBottom.background = RoundShapeDrawable(null, ScreenLayout.ColorPalette.getPrimaryColor()).also { it.setAutoCorner(true) }

        // The listener goes on the icon's parent, so only taps on the card panel, not on the whole
        // row, open the intro.
        val cardPanel = (cardIcon.parent) as View
        cardPanel.setOnClickListener(this)

        val lp = cardPanel.layoutParams
        if (lp != null) {
            // For example, a 1080 px wide screen gives 1080 * 0.618 = 667.44, which rounds to a
            // 667 px panel.
            lp.width = (ScreenLayout.screenWidth() * 0.618f).roundToInt()
            cardPanel.layoutParams = lp
            cardPanel.requestLayout()
        }
    }

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)

        // Cleared before anything else so that avatar results still pending for the previous card
        // are dropped, and a tap cannot open the previous card's user.
        boundData = null

        getBindUser()?.let {
            bindAvatar(it)
        }

        if (item is IdCardItem) {
            val content = item.idCardMsg
            if (content.hasDescription()) {
                extraTextView.visibility = View.VISIBLE
                extraTextView.text = content.description
            } else {
                extraTextView.visibility = View.GONE
            }

            var canSelection = false

            // When isMe is false the button stays hidden whatever canSelect returns.
            if (isMe) {
                canSelection = content.canSelect()
            }

            updateSelection(canSelection)

            val user = content.user
            if (user != null) {
                boundData = user

                UserRepo.getUser(user.uid).observeOn(AndroidSchedulers.mainThread()).subscribeObservable {
                    // This is an identity check. If the holder was rebound to another card before
                    // the repository emitted, the result is discarded.
                    if (boundData !== user) return@subscribeObservable
                    val request = glide.load(it.avatarUrl).also {
                        it.placeholder(R.drawable.ic_default_avatar_round)
                        it.error(R.drawable.ic_default_avatar_round)
                        it.transforms(CenterCrop(), RoundedCorners(AppDep.appc2.context.dip(4)))
                    }

                    request.into(cardIcon)
                }

                cardName.text = user.name

                // A null or empty description falls back to fixed placeholder text.
                cardDesc.text = user.desc.takeUnless { it.isNullOrEmpty() }
                        ?: "你可能感兴趣的人..."
            }
        }
    }

    private var boundData: IdCard? = null

    /**
     * Only a card the user may act on shows its bottom button.
     */
    private fun updateSelection(selectable: Boolean) {
        cardBottom.visibility = if (selectable) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        // -1 means the holder has no adapter position, so taps that arrive during removal or
        // rebinding are ignored.
        if (adapterPosition == -1) {
            return
        }

        boundData?.let {
            // The user is loaded again from UserRepo here instead of being built from the card's
            // fields.
            UserRepo.getUser(it.uid).observeOn(AndroidSchedulers.mainThread()).subscribeObservable { user ->
                Intents.showVRoomIntro(context, user)
            }
        }
    }


}
