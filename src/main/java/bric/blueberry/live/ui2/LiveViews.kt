/*
 * Data binding adapters for user badges and label content.
 */
package bric.blueberry.live.ui2

import androidx.databinding.BindingAdapter
import bric.blueberry.live.model.User
import bric.blueberry.live.widgets.LabelLayout
import bric.blueberry.live.widgets.UserBadgesView

@BindingAdapter("user", "verified", requireAll = false)
fun bindBadge(badge: UserBadgesView, user: User?, verified: Boolean?) {
    badge.bind(user, verified ?: false)
}

@BindingAdapter("content")
fun setLabelContent(labelLayout: LabelLayout, sequence: CharSequence?) {
    // Does nothing if the label has no content view.
    labelLayout.contentView?.text = sequence
}
