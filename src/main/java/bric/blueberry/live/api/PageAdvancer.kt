/*
 * Consumer that moves a PageCursor after each response: a PagedResult with rows advances it, an
 * empty or null rows list ends paging, and other values are ignored.
 */
package bric.blueberry.live.api

import io.reactivex.functions.Consumer

class PageAdvancer(private val page: PageCursor): Consumer<Any> {
    override fun accept(resp: Any) {
        if(resp is PagedResult<*>) {
            if (!resp.rows.isNullOrEmpty()) {
                page.advance()
            } else {
                page.commitIndex()
            }
        }
    }
}
