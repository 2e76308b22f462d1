/*
 * Wraps a fragment as a pager item, and maps page ids back to positions in a list of pages.
 */
package bric.blueberry.live.ui2

import android.util.SparseIntArray
import xyz.welnolix.android.base.app.RxLifecycleFragment

fun RxLifecycleFragment.toPagerItem(title: CharSequence, pageId: Int = 0): PagerItem
		= PagerItem(this, title, pageId)

/**
 * Keys are page ids and values are list positions. When ids repeat, such as the default 0, the
 * last index wins.
 */
fun List<PagerItem>.convertIdIndex(): SparseIntArray {
	val sparse = SparseIntArray(this.size)
	this.forEachIndexed { index, item ->
		sparse.put(item.pageId, index)
	}
	return sparse
}
