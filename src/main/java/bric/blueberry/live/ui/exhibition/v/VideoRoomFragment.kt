/*
 * A paged grid whose loader is shared with the vertical feed. loadData fetches recommended
 * exhibits twenty at a time through loadingPager. After each page updates this list, it pushes a
 * copy of the full list to the delegate. openVideos puts the current items, the tapped position
 * and that delegate into DataTransport under "bundle", then starts VExhibitListActivity. When the
 * feed asks for more, the call comes back into this fragment's loadData.
 */
package bric.blueberry.live.ui.exhibition.v

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.ExhibitItemBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.ui2.LoaderDelegate
import bric.blueberry.live.ui2.SimpleRefreshListFragment
import bric.blueberry.live.ui2.SimpleRefreshListFragment.SimpleDataAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribe2OnStartEndError

/**
 * The recommended videos, two to a row; a tap opens the vertical feed at that video, which loads
 * its next pages through this list.
 */
class VideoRoomFragment : SimpleRefreshListFragment<Exhibit, SimpleDataAdapter<VideoRoomFragment.VideoHolder, Exhibit>>() {

    // The feed's loader: each page this list loads is handed on to it as the whole list.
    private val delegate = object : LoaderDelegate.Simple<List<Exhibit>>() {
        override fun loadData(refresh: Boolean) = this@VideoRoomFragment.loadData(refresh)

        override fun isLoading(): Boolean = this@VideoRoomFragment.isLoading()
    }

    override fun loadData(refresh: Boolean) {
        val pager = loadingPager
        // A refresh starts again from the first page. Without a refresh, a pager with no next page
        // ends the call before any request is made.
        if (refresh) pager.reset()
        if (!pager.hasNext()) return
        // pager.loading holds the running request until it ends, whether it succeeds or fails.
        pager.loading = AppDep.appc.getApi().getRecommendExhibitList(pager.nextIndex(), 20)
            .compose(bindUntilDestroy<PagedResult<Exhibit>>())
            .compose(pager.pagerMarker2())
            .map { it.rows?.toMutableList() ?: ArrayList<Exhibit>() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { pager.loading = null }
            .subscribe2OnStartEndError({
                startLoading()
            }, {
                finishLoading(true, it)
            }) {
                // The list is updated before the delegate hears, so the copy it receives includes
                // the new page. If the adapter has no items yet, the page itself is sent.
                updateData(refresh, it)
                finishLoading(false, null)
                // A new ArrayList, so later pages added here do not change the list the feed
                // already holds.
                delegate.notifyChange(ArrayList(adapter.items ?: it))
            }
    }

    /**
     * The first load waits until the page is first shown to the user.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        loadData(true)
    }

    override fun configDefaultRecycleView() {
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = adapter
    }

    override fun onCreateAdapter(refresh: Boolean, data: List<Exhibit>): SimpleDataAdapter<VideoHolder, Exhibit> {
        // context!! throws if the fragment is detached when the adapter is made.
        return SimpleDataAdapter(context!!, data, object : SimpleDataAdapter.ViewHolderFactory<VideoHolder> {
            override fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VideoHolder {
                return VideoHolder(ExhibitItemBinding.inflate(inflater, parent, false))
            }
        })
    }

    private fun openVideos(position: Int) {
        // With no items, no feed is opened.
        val src = adapter.items ?: return
        // The feed gets a copy of the items; the pages it loads later arrive through the delegate.
        DataTransport.instance.put("bundle", VExhibitListActivity.DataBundle(ArrayList(src), position, delegate))
        startActivity(context!!.intentFor<VExhibitListActivity>())
    }

    inner class VideoHolder(binding: ExhibitItemBinding) :
        SimpleRefreshListFragment.SimpleDatabindingHolder<Exhibit, ExhibitItemBinding>(binding) {

        init {
            itemView.setOnClickListener {
                // Read at tap time, so a moved row opens the right video and a removed one opens
                // nothing.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) openVideos(pos)
            }
        }

        /**
         * Shows only the title and the first attachment's still; an exhibit with no attachments
         * loads a null url.
         */
        override fun bind(item: Exhibit, position: Int) {
            binding.text.text = item.title
            // A video's still, blurred, is its second file.
            AppDep.appc.getImageLoader().load(item.attaches?.firstOrNull()?.gaussFileUrl).into(binding.pic)
        }
    }
}
