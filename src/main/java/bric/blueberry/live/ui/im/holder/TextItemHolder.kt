package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.ui.im.ChatContent

/**
 * Shows the item's text and binds nothing else.
 */
internal class TextItemHolder(itemView: View) : CommunicationHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.text)

    override fun onBindViewHolder(item: ChatContent, position: Int) {
        super.onBindViewHolder(item, position)
        textView.text = item.text
    }
}
