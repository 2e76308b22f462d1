/*
 * Supplies the page list for a tabbed pager; a null result means no items are offered.
 */
package bric.blueberry.live.ui2

import android.content.Context

interface PagerItemProvider {
    fun getPagerItems(context: Context): List<PagerItem>?
}
