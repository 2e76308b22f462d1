/*
 * fillData receives ShareProfit rows. In ShareDetailFragment, clear set to true replaces the shown
 * rows and false appends to them, once the adapter exists.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.model.ShareProfit
import app.net.BaseAdapter as b_2

interface ShareDetailContractView : b_2<ShareDetailContractPresenter> {

    fun fillData(clear: Boolean, orders: MutableList<ShareProfit>)
}
