/*
 * Serves as a base for fragments that show a paged list with pull-to-refresh. The root binding
 * supplies the refresh layout and RecyclerView, and initLayout turns a pull into loadData(true)
 * and the load-more scroll listener into loadData(false), both skipped while loadingPager reports
 * loading. Loaded pages go to fillData, which creates the adapter from the first page and
 * afterwards replaces or appends items. startLoading and stopLoading update the refresh layout's
 * state, and stopLoading also shows the error.
 */
package bric.blueberry.live.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.RefreshListBinding2 as LayoutRefreshListBinding
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.util.tipError
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import lib.android.util.ColorUtil
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.adapter.RecycleMutableAdapter
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.shape.ShapeDivider
import java.util.concurrent.ExecutionException

abstract class SimpleRefreshListFragment<Data, A : RecycleMutableAdapter<*, Data>> : MajorDatabindingFragment(), LoadingView {

    protected open lateinit var refresher: SwipeRefreshLoadingStateLayout
    protected open lateinit var list: RecyclerView
    protected open lateinit var adapter: A

    /**
     * This guards every use of the lateinit adapter, which stays unset until onCreateAdapter
     * returns non-null.
     */
    protected val hasAdapter: Boolean get() = this::adapter.isInitialized

    val loadingPager: PageLoadingMix = PageLoadingMix()

    /**
     * fillData calls this only while list has no adapter, and it sets list.adapter, so later calls
     * skip it and the divider decoration is added only once.
     */
    protected open fun configDefaultRecycleView() {
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter

        list.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                    it.setDrawable(
                            ShapeDivider(1).also {
                                it.setColor(ColorUtil.withAlpha(422128171, 25))
                            }
                    )
                }
        )
    }

    open fun isLoading(): Boolean = loadingPager.isLoading

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val binding = LayoutRefreshListBinding.inflateRefreshList(inflater, container, false)
        // refresher and list must be assigned here before initLayout runs, because initLayout
        // attaches listeners to both.
        refresher = binding.refreshLayout
        list = binding.list
        return binding
    }

    override fun initLayout() {
        super.initLayout()

        refresher.setOnRefreshListener {
            // A pull is ignored while a load runs, so refresh and load-more requests don't
            // overlap.
            if (!isLoading()) {
                loadData(true)
            }
        }

        // The anonymous listener is attached to list in the same expression and is held only by
        // the RecyclerView.
        object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                if (!isLoading()) {
                    loadData(false)
                }
            }
        }.attachToRecyclerView(list)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        // It passes null instead of reading the lateinit adapter when no page has produced one
        // yet.
        UiHelper.bindLoadingStopState(
                refresher, withError,
                if (hasAdapter) adapter else null)
        if (withError) {
            // Unwrap an ExecutionException and map other exceptions to an API error before showing it
            val ex = when (e) {
                is ErrorCodeException -> e
                is Exception -> ApiErrors.toApiException(
                        e.let {
                            // An ExecutionException is replaced by its cause, or kept if the cause
                            // is null. When toApiException returns null the original e is shown,
                            // and Throwables that aren't Exceptions skip the mapping.
                            if (it is ExecutionException)
                                it.cause
                            else
                                null
                        } ?: e
                ) ?: e
                else -> e
            }
            tipError(this, ex, "")
        }
    }

    override fun startLoading() {
        val current = if (hasAdapter) adapter else null
        UiHelper.bindLoadingState(refresher, current)
    }

    open fun fillData(refresh: Boolean, data: List<Data>) {
        // The first page reaches the list only through the adapter that onCreateAdapter builds
        // from it. A null result leaves the adapter unset, drops that page, and makes the next
        // fillData call onCreateAdapter again.
        if (!this::adapter.isInitialized) {
            onCreateAdapter(refresh, data)?.also {
                adapter = it
                // configDefaultRecycleView is skipped if a subclass already attached an adapter to
                // list.
                if (list.adapter == null) {
                    configDefaultRecycleView()
                }
            }
        } else {
            // With refresh set to true, all items are replaced by a mutable copy of data; with
            // false, data is appended to the existing items.
            if (!refresh) {
                adapter.addItems(data)
            } else {
                adapter.setItems(data.toMutableList())
            }
        }
    }

    /**
     * The two listeners call this, with true for pull-to-refresh and false for load-more, and only
     * while isLoading() is false.
     */
    abstract fun loadData(refresh: Boolean)

    // Names the list subclasses use for the members above.
    protected val recyclerView: RecyclerView
        get() = list

    protected val refreshLayout: SwipeRefreshLoadingStateLayout
        get() = refresher

    val pager: PageLoadingMix
        get() = loadingPager

    /**
     * The layout that holds the empty and error views.
     */
    fun getEmptyLayout(): SwipeRefreshLoadingStateLayout = refresher

    fun finishLoading(withError: Boolean, e: Throwable?) = stopLoading(withError, e)

    fun updateData(refresh: Boolean, data: List<Data>) = fillData(refresh, data)

    /**
     * This receives the first page with its refresh flag; returning null defers adapter creation
     * to the next fillData call.
     */
    @Suppress("UNCHECKED_CAST")
    protected abstract fun onCreateAdapter(refresh: Boolean, data: List<Data>): A?

    abstract class SimpleDatabindingHolder<Data,
            Binding : ViewDataBinding>(
            val binding: Binding)
        : BaseViewHolder<Data>(binding.root)

    /**
     * This adapter takes holder construction from a HolderCreator, so a list only has to supply
     * how its holders are made and bound.
     */
    class SimpleDataAdapter<H : SimpleDatabindingHolder<D, *>, D>(
            context: Context,
            data: List<D>?,
            private val creator: HolderCreator<H>
    ) : RecycleMutableAdapter<H, D>(context, data) {

        interface HolderCreator<H : SimpleDatabindingHolder<*, *>> {
            fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): H
        }

        /**
         * The name the list subclasses use for HolderCreator.
         */
        interface ViewHolderFactory<H : SimpleDatabindingHolder<*, *>> : HolderCreator<H>

        override fun onBindViewHolder(holder: H, position: Int) {
            /**
             * Positions where getItemAt yields null are left unbound, so a recycled holder keeps
             * what it last showed.
             */
            getItemAt(position)?.also {
                holder.bind(it, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
            // It delegates to creator, passing the adapter's inflater along with the parent and
            // view type.
            return creator.createHolder(inflater, parent, viewType)
        }
    }
}
