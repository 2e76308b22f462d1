/*
 * Declares a presenter contract with a mutable refreshing flag on top of the base presenter.
 */
package bric.blueberry.live.ui.rooms

import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface RoomsPresenter : a_2 {
    var refreshing: Boolean
}
