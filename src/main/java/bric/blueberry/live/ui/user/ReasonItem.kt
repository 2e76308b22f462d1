package bric.blueberry.live.ui.user

/**
 * The search presenter: search sets the keyword and loads its first page (refresh) or its next
 * page.
 */
interface ReasonItem {
    fun search(key: String, refresh: Boolean)
    fun isLoading(): Boolean
    var keyword: String
}
