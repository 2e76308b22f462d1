/*
 * Pairs a page fragment with its tab title and a page id.
 */
package bric.blueberry.live.ui2

import xyz.welnolix.android.base.app.RxLifecycleFragment

class PagerItem(
		val fragment: RxLifecycleFragment,
		val title: CharSequence,
		val pageId: Int
)
