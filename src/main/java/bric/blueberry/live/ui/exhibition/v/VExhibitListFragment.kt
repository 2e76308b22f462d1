/*
 * Shows exhibits as a vertical RecyclerView that snaps one item per page, with each item bound to
 * a VExhibitStandAloneHolder that shares the injected VideoListCtrl. onCreateRootBinding must run
 * before onActivityCreated, which wires everything to that binding. The host must set src,
 * delegate and startIndex before onActivityCreated. Window insets are cached and handed to holders
 * created later. Scroll idles feed the ScrollDetector and a swipe analytics event. Nearing the end
 * asks the delegate for more data, and each change the delegate reports replaces the adapter data
 * with a copy of the new list.
 */
package bric.blueberry.live.ui.exhibition.v

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ItemExhibitVideoBinding
import bric.blueberry.app.binding.ExhibitVideoPageBinding as LayoutExhibitVideoPageBinding
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.LoaderDelegate
import bric.blueberry.live.ui2.SimpleRefreshListFragment.SimpleDataAdapter
import bric.blueberry.live.ui2.SimpleRefreshListFragment.SimpleDataAdapter.HolderCreator
import bric.blueberry.live.ui.lives.bucky.CallFlow
import bric.blueberry.live.ui.lives.bucky.VideoListCtrl
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.LifeOnPropertyChangedCallback

class VExhibitListFragment : MajorDatabindingFragment() {
    private lateinit var binding: LayoutExhibitVideoPageBinding

    // Condition
    lateinit var src: List<Exhibit>
    /**
     * Read in onActivityCreated both to request more pages and to observe the growing list; being
     * lateinit, it throws if still unset there.
     */
    lateinit var delegate: LoaderDelegate<List<Exhibit>>
    /**
     * Position scrolled to once the list is first laid out; it also seeds the swipe tracker, so
     * landing back on it logs nothing.
     */
    var startIndex = 0

    @Inject
    lateinit var videoListCtrl: VideoListCtrl

    // Widget
    private lateinit var adapter: SimpleDataAdapter<VExhibitStandAloneHolder, Exhibit>

    private lateinit var scrollDetector: VideoListCtrl.ScrollDetector

    /**
     * Stays null until the first insets dispatch, so holders created before then get no insets.
     */
    private var insetsCache: Rect? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Records the system window insets as a Rect and passes them on only to direct children
        // that fit system windows.
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerList) { v, insets ->

            val tInsets = insets.systemWindowInsetLeft.let { left ->
                insets.systemWindowInsetTop.let { top ->
                    insets.systemWindowInsetRight.let { right ->
                        insets.systemWindowInsetBottom.let { bottom ->
                            Rect(left, top, right, bottom)
                        }
                    }
                }
            }

            insetsCache = tInsets

            if (v is ViewGroup) {
                Logger.global.debug("dispatch fit system window")
                var newInsets = insets
                (0 until v.childCount).forEach { index ->
                    val child = v.getChildAt(index)
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        // Each fitting child gets the original insets, and the value returned is
                        // the last such child's result, or the untouched insets when no child
                        // fits.
                        newInsets = ViewCompat.dispatchApplyWindowInsets(child, insets)
                        newInsets.consumeSystemWindowInsets()
                    }
                }
                newInsets
            } else insets
        }

        val userPresenter = UserPresenter(this)
        val userMore = UserMore(userPresenter)

        binding.recyclerList.also { v ->
            v.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            adapter = SimpleDataAdapter(context!!,
                data = src.toMutableList(), // Make a copy of the source list.
                creator = object : HolderCreator<VExhibitStandAloneHolder> {
                    override fun createHolder(
                        inflater: LayoutInflater,
                        parent: ViewGroup,
                        viewType: Int
                    ): VExhibitStandAloneHolder {

                        return VExhibitStandAloneHolder(videoListCtrl,
                            ItemExhibitVideoBinding.inflate(inflater, parent, false))
                            .also {
                                insetsCache?.let { rect -> it.setInsets(rect) }

                                // Requires the host activity to be a MajorActivity; any other host
                                // throws a ClassCastException here.
                                val majorActivity = activity as MajorActivity
                                it.callFlow = CallFlow(majorActivity, FromTrace("video", majorActivity))

                                it.setUserPresenter(userPresenter)
                                it.contextProvider = coroutineContextProvider
                                it.userMore = userMore
                            }
                    }
                })

            v.adapter = adapter

            (v.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // Snapping makes each fling settle on one item, so the list behaves as full-screen
            // pages.
            PagerSnapHelper().attachToRecyclerView(v)

            // The detector is built from this adapter and also receives the manual idle call made
            // after the 500 ms delay below.
            scrollDetector = videoListCtrl.createScrollDetector(adapter)
            v.addOnScrollListener(scrollDetector)

            (v.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

            // Deferred so the scroll and the tracker start after the current setup finishes. With
            // startIndex 3, the list opens on item 3, settling on 3 logs nothing, and settling on
            // 4 logs "swipe" once.
            v.post {
                v.scrollToPosition(startIndex)
                v.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    private var lastPosition = startIndex
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val firstIndex =
                                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            // When no item is fully visible, NO_POSITION (-1) is stored without
                            // logging, so the next settled item counts as a change.
                            if (lastPosition != firstIndex) {
                                lastPosition = firstIndex
                                if (firstIndex != RecyclerView.NO_POSITION) {
                                    AnalyticsEvents.logListVideo("swipe")
                                }
                            }
                        }
                    }
                })
            }
        }

        videoListCtrl.bindLifecycle(lifecycle)

        // SCROLL_STATE_IDLE is 0, so the detector reacts as if a scroll had just ended, even with
        // no user scroll yet.
        coroutineScope.launch {
            delay(500)

            // Run an initial idle-state check once the list has settled.
            scrollDetector.onScrollStateChanged(binding.recyclerList, 0)
        }

        // Load more support
        object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                // The isLoading check keeps repeated near-end scroll callbacks from starting
                // overlapping loads.
                if (!delegate.isLoading()) {
                    delegate.loadData(false)
                }
            }
        }.attachToRecyclerView(binding.recyclerList)

        delegate.addDataChangedObserver(object : LifeOnPropertyChangedCallback(lifecycle, null) {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                super.onPropertyChanged(sender, propertyId)

                // A sender that is not an ObservableField, or one holding null, is ignored;
                // otherwise the whole list, old items plus new, replaces the adapter data.
                val list = (sender as? ObservableField<List<Exhibit>>)?.get() ?: return
                // Data Sync on the load more changes.
                adapter.setData(list.toMutableList())
            }
        })
    }

    /**
     * The binding stored here is used throughout onActivityCreated, so this must run before it.
     */
    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutExhibitVideoPageBinding.inflate(inflater, container, false)
        return binding
    }
}
