package bric.blueberry.live.ui.user

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.User
import bric.blueberry.live.widgets.UserBadgesView

/**
 * Fills a user row with avatar, name, formatted id, badges and, when the layout has one, a follow
 * button.
 */
open class UserViewHolder2(itemView: View) : UserViewHolder(itemView) {
    private val imageLoader = AppDep.appc.glideRequests()

    private val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    private val nameView: TextView = itemView.findViewById(R.id.name)
    private val descView: TextView = itemView.findViewById(R.id.desc)
    private val badgesView: UserBadgesView = itemView.findViewById(R.id.badges)
    /**
     * Nullable because findViewById returns null in layouts without a follow view.
     */
    val followButton: Button? = itemView.findViewById(R.id.follow)

    public override fun bind(item: User, position: Int) {
        // A failed or empty avatar load shows the light default avatar, without the fade
        // animation.
        imageLoader.load(item.avatar).apply {
            setErrorRes(R.drawable.ic_default_avatar_light)
            setDontAnimate()
        }.into(avatarView)
        nameView.text = item.name
        // The string resource formats displayId, not the internal id.
        descView.text = descView.context.getString(R.string.user_id2, item.displayId)
        badgesView.bindUser(item)
        // Relation text is delegated to the inherited userPresenter, and only when the button
        // exists.
        followButton?.let { userPresenter.bindRelationText(it, item) }
    }
}
