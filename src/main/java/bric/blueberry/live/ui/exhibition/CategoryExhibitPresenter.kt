/*
 * Chooses the paged exhibit request for one category. The inherited Rx presenter handles paging,
 * threading and error handling.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Exhibit
import io.reactivex.Observable

class CategoryExhibitPresenter(
        private val categoryId: Int,
        view: ExhibitView,
        epp: ExhibitItemActions
) : RxApiExhibitPresenter(view, epp) {

    init {
        view.setPresenter(this)
    }

    override fun loadWithRxApi(nextPage: Int): Observable<PagedResult<Exhibit>> {
        return AppDep.instance.api.getUserExhibitList(categoryId, 0, nextPage, 12)
    }
}
