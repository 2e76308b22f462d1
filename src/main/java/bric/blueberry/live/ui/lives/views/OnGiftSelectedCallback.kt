package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.model.Gift
import bric.blueberry.live.model.User

/**
 * Told what the gift panel sends: the gift, how many, and to whom.
 */
interface OnGiftSelectedCallback {
    fun onGiftSelected(receives: List<User>, gift: Gift, count: Int)
}
