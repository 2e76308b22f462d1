package bric.blueberry.live.ui.lives.call

import android.view.View
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.User
import n.a.a.a.a.a_2

interface LiveItemsView: a_2 {

    fun showLoading()

    fun showEmpty()

    fun showRoom(room: User)

    /**
     * activeItem may be null.
     */
    fun showItems(price: MutableList<PromoCard>, selection: MutableList<PromoCard>, activeItem: View?)

}
