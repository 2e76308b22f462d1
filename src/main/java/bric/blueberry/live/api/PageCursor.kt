/*
 * Paging state in which hasNext stays true while the count runs one ahead of the index; call reset
 * first, because a fresh cursor (index 0, count 0) reports no next page.
 */
package bric.blueberry.live.api

open class PageCursor {
    private var pageIndex:Int = 0
    private var pageCount:Int = 0

    fun nextIndex(): Int {
        return pageIndex + 1
    }

    fun hasNext():Boolean {
        return pageIndex < pageCount
    }

    /**
     * Ends paging: with count equal to index, hasNext returns false.
     */
    fun commitIndex() {
        pageCount = pageIndex
    }

    fun advance() {
        pageIndex = nextIndex()
        pageCount = pageIndex + 1
    }

    fun reset() {
        pageIndex = 0
        pageCount = 1
    }
}
