/*
 * Manages three status indicators on a message row (sending, error and status text) so that at
 * most one is visible. Each setter that shows an indicator first calls hideAll, while a hiding
 * call touches only its own view. It also exposes the inherited date view as a non-null label.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import bric.blueberry.app.R

abstract class ContentPanelHolder(
    itemView: View
) : MessageHolder(itemView) {

    private val sendingView: View = itemView.findViewById(R.id.sending)

    init {
        val contentBox: ViewGroup = itemView.findViewById(R.id.content_box)
    }

    val statusView: TextView = itemView.findViewById(R.id.status)

    val errorView: View = itemView.findViewById(R.id.error)

    /**
     * Throws if the layout has no R.id.date, because dateView is then null.
     */
    val dateLabel: TextView
        inline get() = dateView!!

    fun setStatusText(status: CharSequence) {
        if (status.isNotEmpty()) {
            hideAll()
            statusView.text = status
            statusView.isVisible = true
        } else {
            statusView.isVisible = false
        }
    }

    fun setErrorVisible(isVisible: Boolean) {
        if (isVisible) {
            hideAll()
            errorView.isVisible = true
        } else {
            errorView.isVisible = false
        }
    }

    fun setSendingVisible(isVisible: Boolean) {
        if (isVisible) {
            hideAll()
            sendingView.isVisible = true
        } else {
            sendingView.isVisible = false
        }
    }

    fun hideAll() {
        sendingView.isVisible = false
        errorView.isVisible = false
        statusView.isVisible = false
    }
}
