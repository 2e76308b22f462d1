package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.model.GiftMotion

/**
 * Plays the effects of the gifts sent in a room, one after the other.
 */
interface GiftLayer {
    /**
     * The gift playing now, if any.
     */
    fun currentPlaying(): GiftMotion?

    /**
     * Queues a gift to play.
     */
    fun add(gift: GiftMotion)

    /**
     * Takes the next queued gift; null when none is left.
     */
    fun pop(): GiftMotion?

    /**
     * Shows the layer; false when it was shown already.
     */
    fun show(): Boolean

    /**
     * Hides the layer; false when it was hidden already.
     */
    fun hide(): Boolean
}
