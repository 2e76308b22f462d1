/*
 * Base holder for chat rows: bind shows or hides the date label for message items and leaves other
 * items untouched. The adapter must assign scopeProvider, whoAreYour and onItemClicked before they
 * are read, since they are lateinit; glide defaults to the app-wide requests. onSelectionChanged
 * is an empty hook that subclasses override.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.ui.im.ImItemFactory
import bric.blueberry.live.ui.im.MessageItem
import bric.blueberry.live.ui.im.PeerProvider
import bric.blueberry.live.ui.im.PlainItem
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.image.glide.GlideRequests

abstract class MessageHolder(itemView: View) : BaseViewHolder<PlainItem>(itemView) {

    val dateView: TextView? = itemView.findViewById(R.id.date)

    lateinit var scopeProvider: CoroutineContextProvider

    lateinit var whoAreYour: PeerProvider

    open val glide: GlideRequests = AppDep.Dep.appc2.glideRequests()

    lateinit var onItemClicked: ImItemFactory

    override fun bind(data: PlainItem, position: Int) {
        if (data is MessageItem) {
            val msg = data.msg
            // Layouts without a date view skip this step.
            dateView?.let {
                if (msg.showTime) {
                    it.isVisible = true
                    it.text = msg.cachedTime
                } else {
                    it.isVisible = false
                }
            }
        }
    }

    open fun onSelectionChanged(isMe: Boolean) {

    }

}
