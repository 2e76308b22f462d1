/*
 * Declares callbacks for showing, hiding and clearing gifts of seat users, checking whether a gift
 * id is playable, and reporting when one finishes.
 */
package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.model.SeatUser
import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface GiftView : a_2 {
    fun showGift(seatGift: SeatUser)

    fun isGiftPlayable(giftId: Int) : Boolean

    fun hideGift(seatGift: SeatUser)

    fun clearGifts()

    fun onGiftFinished(seatGift: SeatUser)
}
