/*
 * Binds any PlainItem by running the base bind and then copying the item's text into the single
 * R.id.text view.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.ui.im.PlainItem

internal class TextItemHolder(itemView: View) : MessageHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.text)

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        textView.text = item.text
    }
}
