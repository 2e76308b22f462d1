/*
 * Shows a gift message by decoding the custom message's action content into a Motion. The row then
 * shows the sender's name, a colored "give" label followed by the receiver's name, the gift icon
 * and the count. Items that are not a CustomMessageItem, or content that does not decode to a
 * Motion, leave the views as they were.
 */
package bric.blueberry.live.ui.im.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.model.Motion
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.im.CustomMessageItem

class GiftMessageHolder(itemView: View) : MessageHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(R.id.name)

    private val messageView: TextView = itemView.findViewById(R.id.text)

    private val countView: TextView = itemView.findViewById(R.id.count)

    private val giftView: ImageView = itemView.findViewById(R.id.gift)

    @SuppressLint("SetTextI18n")
    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        if (item is CustomMessageItem) {

            // A custom message without action content throws here instead of binding.
            val content = item.customMsg.actionContent ?: throw NullPointerException()
            val motion = content.getDataAs(Motion::class.java)

            if (motion != null) {
                nameView.text = motion.sender?.name

                val builder = SpannedBuilder()
                builder.appendColored(0xffffde26.toInt(), itemView.context.getString(R.string.tip_give))
                builder.append("  ")
                // A receiver without a name is shown as "Unknown".
                builder.append(motion.receiverUser?.name ?: "Unknown")

                messageView.text = builder.build()

                motion.gift?.let {
                    // The gift id is looked up as a string, and the icon loads only when
                    // GiftManager returns info for it.
                    GiftManager.getGiftInfo(it.giftId.toString())?.let { info ->
                        AppDep.appc2.glide.load(info.ico).into(giftView)
                    }
                }

                // A count of 3, for example, shows "x3".
                countView.text = ("x${motion.count}")
            }
        }
    }
}
