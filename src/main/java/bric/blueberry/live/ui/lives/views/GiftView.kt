package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.model.SeatUser
import n.a.a.a.a.a_2

interface GiftView : a_2 {
    fun showGift(seatGift: SeatUser)

    fun isGiftPlayable(giftId: Int) : Boolean

    fun hideGift(seatGift: SeatUser)

    fun clearGifts()

    fun onGiftFinished(seatGift: SeatUser)
}
