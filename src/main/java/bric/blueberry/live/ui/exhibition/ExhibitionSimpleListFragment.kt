/*
 * Shows a vertical RecyclerView of exhibits with pull-to-refresh and load-more paging, driven by a
 * presenter that is handed in through setPresenter. The presenter feeds pages back through
 * showExhibits and reports the end of each load through onTerminated or onCompleted, which update
 * the refresh indicator through UiHelper. The presenter is subscribed in onActivityCreated and
 * unsubscribed in onDestroyView. The companion factories build the fragment and construct a loader
 * or presenter around it.
 */
package bric.blueberry.live.ui.exhibition

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.trello.rxlifecycle3.LifecycleTransformer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutSimpleExhibitionBinding
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.ExhibitCategory
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.UiHelper
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * Receives exhibit data and load-state callbacks from the presenter as its ExhibitView.
 */
class ExhibitionSimpleListFragment : MajorDatabindingFragment(),
    ExhibitView {
    private lateinit var binding: LayoutSimpleExhibitionBinding
    /**
     * Stays null until the first showExhibits call that finds a context, so null means nothing has
     * been shown yet.
     */
    private var adapter: ExhibitAdapter? = null
    /**
     * Reading this before setPresenter runs throws UninitializedPropertyAccessException, so a
     * presenter must be set before onActivityCreated.
     */
    private lateinit var presenter: ExhibitPageView

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutSimpleExhibitionBinding.inflate(inflater, container, false)
        binding.list.let {
            // With clipToPadding off, rows scroll through the 72dp bottom padding, so the last
            // item can be scrolled up clear of it.
            it.bottomPadding = it.context.dip(72)
            it.clipToPadding = false
        }
        return binding
    }

    override fun showExhibits(refresh: Boolean, data: List<Exhibit>) {
        // The first call builds the adapter from the page it receives and ignores refresh, since
        // the list has no earlier items to replace.
        if (adapter == null) {
            // If the fragment is detached, the page is dropped and the adapter stays null, so a
            // later call tries to build it again.
            val ctxt = context ?: return
            adapter =
                ExhibitAdapter(
                    ctxt,
                    data.toMutableList()
                )
                    .also {
                        it.attachManager(requireFragmentManager())
                        it.pp = presenter
                    }
            binding.list.layoutManager =
                LinearLayoutManager(ctxt, RecyclerView.VERTICAL, false)
            // This branch runs only while adapter is null, so the decoration is added once when
            // the adapter is created.
            binding.list.addItemDecoration(ItemDecoration())
            binding.list.adapter = adapter
        } else if (!refresh) {
            // A non-refresh load is a further page, so it is appended.
            adapter?.addItems(data)
        } else {
            // A refresh replaces all current items with the new page.
            adapter?.setItems(data.toMutableList())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.subscribe()
        // The condition is true when the adapter is null (null != false) or empty, so a first page
        // is requested only if nothing is on screen.
        if (adapter?.isEmpty != false) {
            loadData(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the menu only when the publish item is absent, so the menu does not get a
        // second copy of it if it is already there.
        if (menu != null && inflater != null && menu.findItem(R.id.publish) == null) {
            inflater.inflate(R.menu.item_exhibit, menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    /**
     * Called when a menu item is selected.
     *
     * @param item The menu item that was selected.
     *
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item == null) return false
        // Opens ExhibitionPubActivity with no extras, and only when the host is a
        // LifecycleActivity. The event is consumed in either case.
        if (item.itemId == R.id.publish) {
            (activity as? LifecycleActivity)?.let {
                it.startActivity(AnkoInternals.createIntent(it, ExhibitionPubActivity::class.java, arrayOf()))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // Both listeners skip loading while presenter.isLoading is true, so a scroll and a pull
        // cannot start overlapping requests.
        binding.list
            .addOnScrollListener(object : LoadMoreScrollListener() {
                override fun onLoadMore(recyclerView: RecyclerView) {
                    if (!presenter.isLoading)
                        loadData(false)
                }
            })
        binding.refreshLayout.setOnRefreshListener {
            if (!presenter.isLoading)
                loadData(true)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
    }

    /**
     * Rx streams that use this transformer are disposed when the fragment is destroyed.
     */
    override fun <T> adaptWithListener(): LifecycleTransformer<T> = bindUntilDestroy()

    override fun setPresenter(presenter: ExhibitPageView) {
        this.presenter = presenter
    }

    override fun onTerminated(refresh: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(binding.refreshLayout, refresh, adapter)
    }

    override fun onCompleted() {
        UiHelper.bindLoadingState(binding.refreshLayout, adapter)
    }

    private fun loadData(refresh: Boolean) {
        presenter.loadData(refresh)
    }

    /**
     * Reserves a gap above each item and paints a strip of the same height directly below each
     * visible child.
     */
    private class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Read once, so the reserved gap and the painted strip always have the same height.
         */
        private val offset = ScreenLayout.dividerHeight()

        private val dividerPaint =
            Paint()
                .also {
                    it.color = 0xFFF4F3F4.toInt()
                    it.style = Paint.Style.FILL
                }
        private val bounds = Rect()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The offset applies to every item, including the first one.
            outRect.top = offset
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val childCount = parent.childCount
            for (ix in 0 until childCount) {
                // Reuses one Rect so no objects are allocated on each frame. For example, a child
                // with bottom 300 and an offset of 2 gets a strip from 300 to 302.
                parent.getChildAt(ix).getHitRect(bounds)
                bounds.top = bounds.bottom
                bounds.bottom = bounds.top + offset
                c.drawRect(bounds, dividerPaint)
            }
        }
    }

    companion object {

        /**
         * Returns a new instance of this fragment for the given section
         */
        fun newInstance(cat: Int, precedence: Boolean): ExhibitionSimpleListFragment {
            // Simple categories ignore cat and use ExhibitLoaderE. Other categories pass cat to
            // CategoryExhibitPresenter, with the second flag set to true instead of false.
            return if (ExhibitCategory.Kind.isSimple(cat)) {
                ExhibitionSimpleListFragment().also {
                    // The constructed object is not stored here. The fragment gets its presenter
                    // only if this constructor passes one back through setPresenter.
                    ExhibitLoaderE(
                        it,
                        ExhibitProperitePresenter(
                            precedence,
                            false
                        )
                    )
                }
            } else {
                ExhibitionSimpleListFragment().also {
                    CategoryExhibitPresenter(
                        cat,
                        it,
                        ExhibitProperitePresenter(
                            precedence,
                            true
                        )
                    )
                }
            }
        }

        /**
         * The remaining factories differ only in the loader class they construct and the flags
         * passed to ExhibitProperitePresenter.
         */
        fun newSimpleInstance(): ExhibitionSimpleListFragment {
            return ExhibitionSimpleListFragment().also {
                ExhibitLoaderE(it, ExhibitProperitePresenter(false, false))
            }
        }

        fun newLatestInstance(): ExhibitionSimpleListFragment {
            return ExhibitionSimpleListFragment().also {
                ExhibitLoaderC(it, ExhibitProperitePresenter(false, true))
            }
        }

        fun newFeaturedInstance(): ExhibitionSimpleListFragment {
            return ExhibitionSimpleListFragment().also {
                ExhibitLoaderB(it, ExhibitProperitePresenter(false, true))
            }
        }

        fun newRecentInstance(): ExhibitionSimpleListFragment {
            return ExhibitionSimpleListFragment().also {
                ExhibitLoaderF(it, ExhibitProperitePresenter(false, false))
            }
        }
    }
}
