package bric.blueberry.live.ui.rooms

import n.a.a.a.a.a_2

interface RoomsPresenter : a_2 {
    /**
     * Mutable refresh state, readable and settable through the presenter.
     */
    var refreshing: Boolean
}
