/*
 * Turns a list of RechargeItem entries into a filtered list.
 */
package bric.blueberry.live.ui.user

import bric.blueberry.live.model.RechargeItem

interface UserFilter {
    fun filterUsers(source: List<RechargeItem>): List<RechargeItem>
}
