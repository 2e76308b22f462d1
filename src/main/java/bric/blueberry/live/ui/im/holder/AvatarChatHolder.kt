/*
 * Binds one chat message row that shows an avatar: the avatar image, plus a send or cost status
 * drawn through the parent's indicators, of which at most one is visible. Whether the row belongs
 * to the local user or to the peer comes from isMe, which onSelectionChanged sets; getBindUser
 * then reads the matching side from whoAreYour. Tapping the avatar opens the bound user's profile,
 * while taps on the status or error view go to onItemClicked.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.im.OfficialAccounts
import bric.blueberry.live.ui.im.cost.CostInfo
import org.jetbrains.anko.dip

/**
 * Holds Messages Display with Avatars
 */
open class AvatarChatHolder(itemView: View) : ContentPanelHolder(itemView) {
    private val avatar: ImageView = itemView.findViewById(R.id.avatar)

    /**
     * the avatar size
     */
    open val avatarSize: Int = context.dip(64)

    /**
     * False until onSelectionChanged runs, so a row binds the peer by default.
     */
    protected var isMe: Boolean = false
        private set

    init {
        avatar.setOnClickListener { onAvatarClicked() }
        statusView.setOnClickListener {
            // NO_POSITION occurs while the row is being removed or is not yet laid out; forwarding
            // it would hand the factory an invalid index.
            val adapterPosition = adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClicked.onItemClick(it, adapterPosition, this@AvatarChatHolder)
            }
        }
        errorView.setOnClickListener {
            val adapterPosition = adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClicked.onItemClick(it, adapterPosition, this@AvatarChatHolder)
            }
        }
    }

    override fun onSelectionChanged(isMe: Boolean) {
        super.onSelectionChanged(isMe)
        this.isMe = isMe
    }

    /**
     * The user the [avatar] binds
     */
    fun getBindUser(): User? {
        // Needs whoAreYour to be assigned before the first call, since it is lateinit.
        return if (isMe) {
            whoAreYour.getSelf()
        } else {
            whoAreYour.getPeer()
        }
    }

    open fun onAvatarClicked() {
        val bindUser = getBindUser()
        // Guests get no profile screen; a null user that passes this check opens id 0.
        if (UserSession.isGuest(bindUser)) {
            return
        }
        Intents.showUserInfo(avatar.context, bindUser?.id ?: 0)
    }

    fun bindAvatar(url: String) {
        glide.load(url).apply {
            error(R.drawable.ic_default_avatar_round)
            placeholder(R.drawable.ic_default_avatar_round)
            override(avatarSize)
            dontAnimate()
        }.into(avatar)
    }

    fun bindAvatar(user: User) {
        // Official customer accounts with no avatar URL of their own show the built-in system
        // icon; every other user loads avatarUrl.
        if (OfficialAccounts.isCustomerId(user.sid)
            && user.avatarUrl.isNullOrEmpty()
        ) {
            glide.load(R.mipmap.ic_conv_sys).apply {
                error(R.drawable.ic_default_avatar_round)
                placeholder(R.drawable.ic_default_avatar_round)
                override(avatarSize)
                dontAnimate()
            }.into(avatar)
            return
        }
        bindAvatar(user.avatarUrl)
    }

    /**
     * With no cost info the row mirrors the message's own sending and failed flags. Otherwise
     * coins drives it: 5 follows isSending and shows "5", -1 shows only the sending view, -3 shows
     * only the error, and 0 follows isSending with no text.
     */
    fun bindCostStatus(msg: ImMsg?, costInfo: CostInfo?) {
        if (costInfo == null) {
            setSendingVisible(msg?.isSending ?: false)
            setErrorVisible(msg?.isSendFailed ?: false)
            setStatusText("")
        } else {
            setSendingVisible(
                if (costInfo.coins >= 0) {
                    msg?.isSending ?: false
                } else if (costInfo.coins == -1) {
                    true
                } else {
                    false
                }
            )
            setErrorVisible(costInfo.coins < -1 == true)
            // These calls run in this order, and each one that shows an indicator hides the others
            // first, so a positive count replaces a sending view set just above.
            setStatusText(if (costInfo.coins > 0) "${costInfo.coins}" else "")
        }
    }
}
