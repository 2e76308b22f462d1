/*
 * Gives a group of views single selection: every tab is cleared, then only the given one is
 * marked.
 */
package bric.blueberry.live.ui2

import android.view.View

class TabSelector(private val tabs: ArrayList<View>) {
    /**
     * The view is marked even when it is not in tabs, leaving no listed tab selected.
     */
    fun selectTab(it: View) {
        tabs.forEach {
            it.isSelected = false;
        };
        it.isSelected = true;
    };
};
