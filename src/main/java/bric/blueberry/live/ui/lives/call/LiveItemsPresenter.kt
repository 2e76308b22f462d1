/*
 * Presenter contract typed to LiveItemsView, adding no members of its own.
 */
package bric.blueberry.live.ui.lives.call

import app.net.BaseAdapter as b_2

interface LiveItemsPresenter: b_2<LiveItemsView>
