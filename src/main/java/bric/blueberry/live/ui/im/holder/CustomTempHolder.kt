/*
 * Turns an action message into a tappable card with an optional picture, a title and a
 * description. The constructor sets the click listener and puts an inset gray divider on the first
 * LinearLayout child of the item view. It also posts a sizing pass that, for base type 9, gives a
 * wide picture a 0.618 height ratio. Each bind clears the stored action, then loads the cover
 * through Glide, fills the texts and keeps the message's action. onClick hands that action to the
 * app's action processor.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.Action
import bric.blueberry.live.model.conversation.ActionMsg
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.im.MessageTypes
import bric.blueberry.live.ui.im.TextMessageItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.view.shape.DividerDrawable

class CustomTempHolder(itemView: View) : MessageHolder(itemView), View.OnClickListener {

    /**
     * Null when the inflated layout has no R.id.picture view, in which case bind and ensureViews
     * both skip the image.
     */
    val picture: ImageView? = itemView.findViewById(R.id.picture)
    val title: TextView = itemView.findViewById(R.id.title)
    val desc: TextView = itemView.findViewById(R.id.desc)

    init {
        itemView.setOnClickListener(this)

        // Give the first LinearLayout child an inset divider
        val group = itemView as? ViewGroup
        if (group != null && group.childCount != 0) {
            // The loop stops at the first LinearLayout it finds, so any later LinearLayout
            // children get no divider.
            for (i in 0 until group.childCount) {
                val layout = group.getChildAt(i) as? LinearLayout
                if (layout != null) {
                    val dd = DividerDrawable(1)
                    dd.setColor(layout.resources.getColor(R.color.gray_e4))
                    dd.setInsets(ScreenLayout.sidePadding(), 0, ScreenLayout.sidePadding(), 0)
                    layout.dividerDrawable = dd
                    break
                }
            }
        }

        // ensureViews is posted rather than called here so that it runs after construction has
        // finished and the holder carries its view type.
        itemView.post(object : Runnable {
            override fun run() {
                ensureViews()
            }
        })
    }

    private fun ensureViews() {
        when (MessageTypes.getBaseType(itemViewType)) {
            // Base type 8 needs no sizing, so its picture keeps the height from the layout.
            8 -> {
            }
            9 -> {
                picture?.let { view ->
                    view.post(object : Runnable {
                        override fun run() {
                            // Once laid out, a wide picture gets a 0.618 height ratio
                            view.run {
                                val lp = layoutParams
                                if (lp != null) {
                                    // For example, a width of 300 px gives a height of (300 *
                                    // 0.618).toInt() = 185. Widths of 100 or less keep their
                                    // current height.
                                    if (width > 100) {
                                        lp.height = (width * 0.618f).toInt()
                                    }

                                    layoutParams = lp
                                    requestLayout()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onClick(v: View?) {
        bindAction?.let {
            // Runs the action stored by the most recent bind. A message bound without an action
            // makes the tap do nothing.
            AppDep.appc2.actionProcessor.process(v!!.context, it)
        }
    }

    private var bindAction: Action? = null

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        // Reset first so a recycled holder never fires the previous item's action when the new
        // item is not an ActionMsg.
        bindAction = null

        if (item is TextMessageItem) {
            val msg = item.msg as? ActionMsg
            if (msg != null) {
                val content = msg.actionContent
                if (content != null) {
                    if (picture != null) {
                        if (!content.cover.isNullOrEmpty()) {
                            val request = glide.load(content.cover)

                            request.placeholder(R.drawable.ic_default_light)

                            // This compares the raw itemViewType, not the base type used by
                            // ensureViews. A view type of exactly 8 gets center crop plus 4 dp
                            // rounded corners, and any other type gets plain center crop.
                            if (itemViewType == 8) {
                                request.transforms(CenterCrop(), RoundedCorners(AppDep.appc2.context.dip(4)))
                            } else {
                                request.centerCrop()
                            }

                            request.into(picture)
                        }
                    }

                    title.text = content.title
                    desc.text = content.displayContent
                }

                // The action is stored even when the message has no action content, so the card
                // can stay tappable.
                bindAction = msg.action
            }
        }
    }
}
