/*
 * Declares the share screen's presenter actions: loading profit, loading rules, and sharing to a
 * target with an integer type.
 */
package bric.blueberry.live.ui.user.share

import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface ShareContractPresenter : a_2 {

    fun loadProfit()
    fun loadRules()
    fun shareTo(target: String, type: Int)
}
