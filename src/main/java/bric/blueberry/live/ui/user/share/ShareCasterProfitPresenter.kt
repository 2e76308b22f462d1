/*
 * Loads one page of invite-detail profit rows, 20 per page, on the pager's scheduler, and turns
 * each PagedResult into a mutable list.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.ShareProfit
import io.reactivex.Observable
import io.reactivex.functions.Function

class ShareCasterProfitPresenter(view: ShareDetailContract.View) :
    ShareUserProfitPresenter(view) {

    override fun dataFetcher(page: Int): Observable<MutableList<ShareProfit>> {
        return AppDep.appc
            .api
            .getInviteDetails(2, page, 20)
            .subscribeOn(pager.scheduler)
            .map(ProfitListMapper)
    }

    private object ProfitListMapper : Function<PagedResult<ShareProfit>, MutableList<ShareProfit>> {
        override fun apply(it: PagedResult<ShareProfit>): MutableList<ShareProfit> {
            // A result with null rows becomes an empty list, so the pager gets no items rather
            // than a null.
            return it.rows?.toMutableList() ?: mutableListOf<ShareProfit>()
        }
    }
}
