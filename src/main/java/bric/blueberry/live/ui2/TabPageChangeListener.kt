/*
 * Keeps tab highlighting in step with swiped pages by indexing tabs with the selected page
 * position.
 */
package bric.blueberry.live.ui2

import android.view.View
import androidx.viewpager.widget.ViewPager

class TabPageChangeListener constructor(private val selector: TabSelector, private val tabs: ArrayList<View>) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        // Assumes tabs holds at least position + 1 views, which holds when the tab count equals
        // the page count.
        selector.selectTab(tabs[position]);
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nop
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nop
    }
}
