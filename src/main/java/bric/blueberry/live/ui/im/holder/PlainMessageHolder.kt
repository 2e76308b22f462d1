/*
 * Shows a custom-action message as three text fields, namely who acted, a fixed verb string and
 * the quoted action id, inside a rounded background set once on the fields' parent.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui.im.CustomActionItem
import bric.blueberry.live.ui.im.PlainItem
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable

class PlainMessageHolder(itemView: View) : MessageHolder(itemView) {
    private val who: TextView = itemView.findViewById(R.id.who)
    private val doing: TextView = itemView.findViewById(R.id.doing)
    private val what: TextView = itemView.findViewById(R.id.what)


    init {

        (who.parent as? View)?.run {
            // Applied in init so it happens once per holder rather than on every bind; the as?
            // cast skips it when the parent is not a View.
            background = RoundShapeDrawable(null, -0xbbcca).apply {
                setAutoCorner(true)
            }
        }
    }

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)

        if (item is CustomActionItem) {
            item.customAction.data?.action?.let {
                // A missing or non-numeric first entry becomes 0; for example "42" gives 42 and
                // "abc" gives 0.
                val fromUid = try {
                    it.getItem(0).toInt()
                } catch (ignore: Exception) {
                    0
                }
                try {
                    it.getItem(1)
                } catch (ignore: Exception) {
                    0
                }
                val actionValue: String? = it.getItem(2)
                val actionId = it.getItem(3)

                // Whether fromUid is the session user decides between the peer's name in brackets
                // and a fixed label.
                if (UserSession.isMe(fromUid)) {
                    who.text = "「" + whoAreYour?.getPeer()?.name + "」"
                } else {
                    who.text = "您"
                }
                doing.text = AppDep.getString(R.string.doing_unlocked)
                what.text = "\"" + actionId + "\""
            }

        }
    }
}
