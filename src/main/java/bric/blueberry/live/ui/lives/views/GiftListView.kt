/*
 * Declares a view contract that displays a list of seat users and hands that list back as a
 * mutable list.
 */
package bric.blueberry.live.ui.lives.views

import bric.blueberry.live.model.SeatUser
import app.net.BaseAdapter as b_2

interface GiftListView : b_2<GiftView> {

    fun showGiftList(seatGifts: List<SeatUser>)

    fun getGiftList(): MutableList<SeatUser>
}
