/*
 * Subclasses supply the title and the avatar binding. The base keeps the timestamp in a private
 * field, 0 until setTimestamp is called, and builds the peer from getUid as decimal text, so uid
 * 42 gives "42".
 */
package bric.blueberry.live.model.conversation

import android.widget.ImageView
import xyz.welnolix.android.image.glide.GlideRequests

/**
 * An entry of the conversation list that is not an IM conversation (the call log): it has its
 * own title, avatar and time, and its peer is its uid.
 */
abstract class MockImConversation : ChatMessage() {

    private var time: Long = 0L

    override val timestamp: Long
        get() = time

    fun setTimestamp(timestamp: Long) {
        time = timestamp
    }

    abstract fun getTitle(): CharSequence

    override fun getPeer(): String = getUid().toString()

    abstract fun bindAvatarView(glide: GlideRequests, view: ImageView)
}
