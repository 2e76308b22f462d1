/*
 * Builds the chat RecyclerView rows by turning each item into an Int view type and then inflating
 * a matching holder. getItemViewType asks MessageTypes for a base type and adds a side flag only
 * for enabled flagged items. onCreateViewHolder reads those flags back and tries the bubble
 * creator, then the full-row creator, then a placeholder; unflagged types go to createCustomHolder
 * instead. Every holder gets a chat menu from communicationComponent, so the lateinit fields must
 * be assigned before the list first lays out.
 */
package bric.blueberry.live.ui.im

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.di.ImInjector
import bric.blueberry.live.ui.im.holder.CallIconHolder
import bric.blueberry.live.ui.im.holder.CallReportHolder
import bric.blueberry.live.ui.im.holder.CardChatHolder
import bric.blueberry.live.ui.im.holder.GiftMessageHolder
import bric.blueberry.live.ui.im.holder.IdCardHolder
import bric.blueberry.live.ui.im.holder.ImageChatHolder
import bric.blueberry.live.ui.im.holder.TextItemHolder
import bric.blueberry.live.ui.im.holder.MessageHolder
import bric.blueberry.live.ui.im.holder.PlaceholderChatHolder
import bric.blueberry.live.ui.im.holder.PlainMessageHolder
import bric.blueberry.live.ui.im.holder.CustomTempHolder
import bric.blueberry.live.ui.im.holder.TextChatHolder
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.themedTextView
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.app.CoroutineContextProvider

class ImAdapter(context: Context, values: MutableList<PlainItem>) : BaseRecyclerAdapter<MessageHolder, PlainItem>(context, values) {
    lateinit var viewHolderFactory: PeerProvider
    /**
     * This must be assigned before any holder is created, because it is read for every holder and
     * again for call-report holders.
     */
    lateinit var communicationComponent: ImInjector
    lateinit var contextProvider: CoroutineContextProvider

    /**
     * Builds a chat bubble for the text, image, id card and call-icon types. isAdmin picks the
     * own-side or other-side box layout, and the content layout is inflated inside that box's
     * content_box. It returns null for every other base type, so the caller falls through to
     * createTypedHolder.
     */
    private fun createBoxHolder(isAdmin: Boolean, parent: ViewGroup, viewType: Int): MessageHolder? {
        when (MessageTypes.getBaseType(viewType)) {
            1, // text
            2, // image
            12, // id card
            13 -> { // call icon
                val layout = if (isAdmin) R.layout.layout_im_box_my else R.layout.layout_im_box_another
                val contentView = inflater.inflate(layout, parent, false)
                val contentBox = contentView.findViewById<ViewGroup>(R.id.content_box)
                when (MessageTypes.getBaseType(viewType)) {
                    1 -> {
                        inflater.inflate(R.layout.inc_im_text, contentBox, true)
                        return TextChatHolder(contentView)
                    }
                    2 -> {
                        inflater.inflate(R.layout.inc_im_image, contentBox, true)
                        // Image and id card content is shown without the box's background.
                        contentBox.setBackgroundDrawable(null)
                        return ImageChatHolder(contentView)
                    }
                    12 -> {
                        inflater.inflate(R.layout.inc_im_id_card, contentBox, true)
                        contentBox.setBackgroundDrawable(null)
                        return IdCardHolder(contentView)
                    }
                    13 -> {
                        inflater.inflate(R.layout.inc_im_call_report_lite, contentBox, true)
                        return CallIconHolder(contentView)
                    }

                    else -> return null
                }
            }
        }

        return null
    }

    /**
     * Builds full-row layouts for the honey-upgrade, temp, call-report and ticket types. A null
     * result sends the caller on to the placeholder holder.
     */
    private fun createTypedHolder(isAdmin: Boolean, parent: ViewGroup, viewType: Int): MessageHolder? {
        return when (MessageTypes.getBaseType(viewType)) {
            14 -> {
                PlainMessageHolder(inflater.inflate(R.layout.item_im_honey_upgrade, parent, false))
            }
            // Types 8, 9 and 10 share CustomTempHolder and differ only by layout. They match
            // content types 4, 5 and anything else in MessageTypes.getCustomActionType.
            8 -> {
                CustomTempHolder(inflater.inflate(R.layout.item_im_temp_pic_s, parent, false))
            }
            9 -> {
                CustomTempHolder(inflater.inflate(R.layout.item_im_temp_pic_b, parent, false))
            }
            10 -> {
                CustomTempHolder(inflater.inflate(R.layout.item_im_temp_text, parent, false))
            }
            11 -> {
                // Call reports also need the chat-action injection, so communicationComponent must
                // already be set.
                CallReportHolder(inflater.inflate(R.layout.item_im_call_report, parent, false)).also {
                    communicationComponent.injectChatAction(it)
                }
            }
            7 -> {
                CardChatHolder(inflater.inflate(R.layout.item_im_ticket, parent, false))
            }

            else -> null
        }
    }

    /**
     * Handles view types that carry no side flag. Base 6 gets the gift row. Every other base gets
     * a text row built in code, including 0 from a missing item and 1 from an unflagged item.
     */
    private fun createCustomHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        return when (MessageTypes.getBaseType(viewType)) {
            6 -> {
                GiftMessageHolder(inflater.inflate(R.layout.item_im_gift, parent, false))
            }
            else -> {
                // Fallback row built in code: centered text on a tinted background
                val ui = AnkoContext.create(context, parent, false)
                ui.linearLayout {
                    gravity = Gravity.CENTER
                    themedTextView(R.style.Text_Item) {
                        id = R.id.text
                        textSize = 16f
                        textColor = 0xFFE67D7D.toInt()
                        gravity = Gravity.CENTER
                    }.lparams(width = 0, height = wrapContent) {
                        weight = 1f
                    }
                    backgroundDrawable = ColorDrawable(0xFFFCC6C6.toInt())
                }.layoutParams = RecyclerView.LayoutParams(matchParent, ui.dip(32))
                TextItemHolder(ui.view)
            }
        }
    }

    /**
     * Example: an enabled, visible ImageMsg item gives base 2, and withLeftFlag makes 2 or 256 =
     * 258. The same item when not visible gives 2 or 512 = 514. If disabled, it stays 2 and later
     * lands in createCustomHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // A position with no item maps to 0.
        val value = getItemAt(position) ?: return 0

        // Normal items
        if (value !is FlaggedConversationState) return 1

        // Flagged items that are neither MessageItem nor WarningState keep 0.
        var structureType = 0
        if (value is MessageItem) {
            structureType = MessageTypes.getMessageType(value.msg)
        } else {
            // Process any other messages
            when (value) {
                is WarningState       -> structureType = 1
            }
        }

        // Disabled items carry no side flag, which routes them to createCustomHolder whatever
        // their message kind.
        return if (!value.isEnabled) {
            structureType
        } else {
            if (value.isVisible) {
                MessageTypes.withLeftFlag(structureType)
            } else {
                MessageTypes.withRightFlag(structureType)
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int): MessageHolder {
        // The left flag means the own-side bubble; isFill is passed on as isAdmin and to
        // onSelectionChanged.
        val isFill = MessageTypes.hasLeftFlag(viewType)
        val isWrap = MessageTypes.hasRightFlag(viewType)
        // Example: for 258 the left flag is set, and createBoxHolder sees base 2 and returns an
        // ImageChatHolder in the own-side box. A flagged 6 matches neither creator and gets the
        // placeholder.
        val typedHolder = if (isFill || isWrap) {
            (createBoxHolder(isFill, parent, viewType)
                    ?: createTypedHolder(isFill, parent, viewType)
                    ?: PlaceholderChatHolder(inflater.inflate(R.layout.item_im_unknown, parent, false)))
                    .also { it.onSelectionChanged(isFill) }
        } else {
            createCustomHolder(parent, viewType)
        }

        // This applies to every holder, flagged or not.
        communicationComponent.injectChatMenu(typedHolder)

        return typedHolder
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // Nothing is bound when the position has no item, so the holder keeps whatever it showed
        // before.
        getItemAt(position)?.also {
            holder.bind(it, position)
        }
    }
}
