/*
 * Maps a paged banner result to its rows as a list and returns an empty list when rows is null.
 * loadBanner uses it in its RxJava map step.
 */
package bric.blueberry.live.ui.caster

import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Banner
import io.reactivex.functions.Function

object ListExtractor : Function<PagedResult<Banner>, List<Banner>> {
    override fun apply(pagedResult: PagedResult<Banner>): List<Banner>
            = pagedResult.rows?.toMutableList() ?: ArrayList<Banner>()

}
