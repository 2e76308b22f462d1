package bric.blueberry.live.ui.im.holder

import android.view.View

/**
 * Adds nothing of its own. Binding comes entirely from BaseMessageHolder.
 */
class PlaceholderChatHolder(
    itemView: View
) : BaseMessageHolder(itemView)
