/*
 * Shows ranking lists as a ViewPager paired with a row of tab views, keeping the selected tab and
 * the visible page in step. initLayout inflates the layout, drops the room tab when roomEnable is
 * false and skins the remaining tabs. onCreate reads binding after super.onCreate, so initLayout
 * must already have run by then. The adapter receives this activity, and getPagerItems builds
 * pages in the same order as the tabs, so tab i and page i correspond.
 */
package bric.blueberry.live.ui2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import bric.blueberry.app.R
import bric.blueberry.app.binding.CategoryPagerBinding as LayoutRankingGlobalBinding
import bric.blueberry.live.ui.caster.AbsCenterFragment
import bric.blueberry.live.ui.lives.RankListFragment
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.kt.removeFromParent

class RankingActivity : MajorActivity(), PagerItemProvider {
    private lateinit var binding: LayoutRankingGlobalBinding

    /**
     * Never set to true here, so the room tab is always removed and its page is never added.
     */
    private var roomEnable = false

    protected override fun initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.layout_ranking_global);

        val bgs = intArrayOf(
                R.drawable.bg_tree_left,
                R.drawable.bg_tree_center,
                R.drawable.bg_tree_right)

        val layout: LinearLayout = binding.tabsLayout
        // Removing the button keeps the tab count equal to the page count from getPagerItems,
        // which also skips the room list.
        if (!roomEnable) { // 房间功能未开放时移除房间榜
            binding.roomButton.removeFromParent()
        }
        // Counted after the removal, so the edge checks below see the final tabs: with two tabs,
        // child 0 gets the left background and child 1 the right one; with three, the middle child
        // gets the center one.
        val count = layout.childCount
        for (i in 0 until layout.childCount) {
            val view: View = layout.getChildAt(i)
            if (i == 0 && count > 0) view.background = layout.context.getDrawable(bgs[0]) else if (i == count - 1 && count > 0) view.background = layout.context.getDrawable(bgs[2]) else view.background = layout.context.getDrawable(bgs[1])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.removeLightBar(this);

        setSupportActionBar(binding.toolbar);
        title = ""

        binding.pager.run {
            adapter = AbsCenterFragment.CallTabAdapter(supportFragmentManager, this@RankingActivity);
        };

        // Capacity 3 is only a hint; the list grows to however many children remain.
        val tabs = ArrayList<View>(3);
        val layout: ViewGroup = binding.tabsLayout;
        for (i in 0 until layout.childCount) {
            val view: View = layout.getChildAt(i);
            tabs.add(view);
        };
        val selector = TabSelector(tabs);
        selector.selectTab(tabs.first());

        for (tab in tabs) {
            tab.setOnClickListener(View.OnClickListener {
                selector.selectTab(it);
                // 选中的 tab 切换 viewpager 内容
                binding.pager.run {
                    // Uses the tab's position in tabs as the page index, which relies on the tab
                    // and page orders matching.
                    currentItem = tabs.indexOf(it);
                }
            });
        };

        // pager 切换 tab 内容
        binding.pager.addOnPageChangeListener(TabPageChangeListener(selector, tabs));
    }

    /**
     * Builds new fragment instances on every call, in the order room (if enabled), wealth, charm.
     */
    override fun getPagerItems(context: Context): List<PagerItem> {
        return ArrayList<PagerItem>(3).also {
            if (roomEnable) it.add(RankListFragment.newRankInstance().toPagerItem("房间榜"))
            it.add(RankListFragment.newRichInstance().toPagerItem("财富周榜"));
            it.add(RankListFragment.newInstance().toPagerItem("魅力周榜"));
        }
    }
}
