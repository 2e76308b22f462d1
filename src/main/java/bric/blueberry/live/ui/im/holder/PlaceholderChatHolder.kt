package bric.blueberry.live.ui.im.holder

import android.view.View

/**
 * Adds nothing of its own. Binding comes entirely from MessageHolder.
 */
class PlaceholderChatHolder(
    itemView: View
) : MessageHolder(itemView)
