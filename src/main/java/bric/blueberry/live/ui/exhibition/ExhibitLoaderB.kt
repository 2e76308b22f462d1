/*
 * Paged exhibit presenter that registers with its view when built and loads each page of 12 from
 * getExhibitList, with first argument 0.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Exhibit
import io.reactivex.Observable

class ExhibitLoaderB(view: ExhibitView, epp: ExhibitItemActions) : RxApiExhibitPresenter(view, epp) {

    init { view.setPresenter(this) }

    override fun loadWithRxApi(page: Int): Observable<PagedResult<Exhibit>> {
        return AppDep.instance.api.getExhibitList(0, page, 12)
    }
}
