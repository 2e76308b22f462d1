/*
 * Binds a card-style chat row: a picture, a title and a description taken from an action message,
 * plus a click that hands that message's action to the app's action processor. bind fills the
 * views and stores the action in target, and onClick reads target later, so a click does something
 * only after a bind that found an action. Two item kinds are handled, CustomActionItemHolder and a
 * TextMessageItem wrapping an ActionMsg, and only the first loads a cover picture.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.TypedStringList
import bric.blueberry.live.model.conversation.ActionMsg
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.im.CustomActionItemHolder
import bric.blueberry.live.ui.im.TextMessageItem

class CardChatHolder(
    itemView: View
) : MessageHolder(itemView), View.OnClickListener {

    private val pictureView: ImageView
    private val titleView: TextView
    private val descView: TextView

    /**
     * Cleared at the start of every bind, so a recycled row never keeps the previous item's
     * action.
     */
    private var target: TypedStringList? = null

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        target = null
        if (item is CustomActionItemHolder) {
            item.customAction?.let { msg ->
                msg.actionContent?.let { action ->
                    val url = action.cover
                    // The cover is loaded only when the URL is non-null and non-empty; otherwise
                    // pictureView is left as it was.
                    if (url != null && url.isNotEmpty()) {
                        glide
                            .load(url)
                            .setErrorRes(R.drawable.ic_default_avatar_round)
                            .setDontTransform()
                            .into(pictureView)
                    }
                    titleView.text = action.title
                    descView.text = action.displayContent
                }
                target = msg.action
            }
        } else if (item is TextMessageItem) {
            (item.msg as? ActionMsg)?.let { actionMessage ->
                actionMessage.actionContent?.let { wrapper ->
                    titleView.text = wrapper.title
                    descView.text = wrapper.displayContent
                }
                target = actionMessage.action
            }
        }
    }

    override fun onClick(v: View?) {
        // With no action bound, the click is ignored.
        target?.let {
            AppDep
                .getInstance()
                .actionProcessor
                .process(v!!.context, it)
        }
    }

    init {
        itemView.setOnClickListener(this)
        pictureView = itemView.findViewById(R.id.picture)
        titleView = itemView.findViewById(R.id.title)
        descView = itemView.findViewById(R.id.desc)
    }
}
