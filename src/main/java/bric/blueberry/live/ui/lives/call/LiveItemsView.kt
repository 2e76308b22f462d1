/*
 * Declares what a presenter can drive: a loading state, an empty state, a room's User, and
 * PromoCard lists with their selection and an optional active View.
 */
package bric.blueberry.live.ui.lives.call

import android.view.View
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.User
import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface LiveItemsView: a_2 {

    fun showLoading()

    fun showEmpty()

    fun showRoom(room: User)

    fun showItems(price: MutableList<PromoCard>, selection: MutableList<PromoCard>, activeItem: View?)

}
