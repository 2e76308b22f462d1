/*
 * Declares a view that receives lists of users together with a reset flag.
 */
package bric.blueberry.live.ui.rooms

import bric.blueberry.live.model.User
import app.net.BaseAdapter as b_2

interface RoomsView : b_2<RoomsPresenter> {
    fun showItems(reset: Boolean, items: List<User>)
}
