/*
 * Shows a user's exhibits as a horizontal, one-item-at-a-time carousel, where picture items load
 * an image and video items hand their first attachment to the shared VideoListCtrl for playback.
 * The list comes either from preload(), which stores its result in preloadedData before the
 * fragment is shown, or from a fetch in onFirstUserVisible when nothing was preloaded. prop and
 * playingState are lateinit and must be assigned before the fragment is created or preload() is
 * called. The scroll detector built from the adapter is shared by the list's scroll listener and
 * the initial scroll, and visibility changes resume or pause the player.
 */
package bric.blueberry.live.ui.lives.bucky

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import bric.blueberry.app.binding.ItemVInfoMediaPicBinding
import bric.blueberry.app.binding.VideoMediaBinding as ItemVInfoMediaVideoBinding
import bric.blueberry.app.binding.VInfoMediaBinding as LayoutVInfoMediaMoBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.v.VProp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.kt.subscribeObservable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VInfoMomentsFragment : MajorDatabindingFragment() {

  lateinit var prop: VProp
  lateinit var playingState: VideoListCtrl
  /**
   * Bottom margin applied to each item's title when its holder is constructed, so it must be set
   * before items are first laid out; later changes do not reach existing holders.
   */
  var textBottom = 0
  /**
   * Set by preload(); when non-empty it seeds the adapter and replaces the network fetch on first
   * visibility.
   */
  var preloadedData: MutableList<Exhibit>? = null

  private lateinit var binding: LayoutVInfoMediaMoBinding
  private lateinit var adapter: MomentAdapter
  private lateinit var scrollDetacter: VideoListCtrl.ScrollDetector

  override fun onFirstCreated(savedInstanceState: Bundle?) {
    super.onFirstCreated(savedInstanceState)
    val context = context ?: return
    // A preload that finished before creation fills the adapter at once; otherwise it starts empty
    // until onFirstUserVisible delivers items.
    adapter = MomentAdapter(context, preloadedData ?: ArrayList())
    val adapter = adapter
    playingState.bindLifecycle(lifecycle)
    scrollDetacter = playingState.createScrollDetector(adapter)
    // This reads binding, so it relies on onCreateRootBinding having already run.
    binding.moments.let { list ->
      list.addOnScrollListener(scrollDetacter)
      list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      list.adapter = adapter
      (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
      // Snapping makes a fling settle on exactly one item, matching the per-position playback
      // logic.
      PagerSnapHelper().attachToRecyclerView(list)
    }
  }

  override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
    binding = LayoutVInfoMediaMoBinding.inflate(inflater, container, false)
    return binding
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Before the view exists only the base visibility state is recorded; the player is left
    // untouched.
    if (view != null) {
      if (isVisibleToUser) {
        playingState.resumePlayer()
      } else {
        playingState.pausePlayer()
      }
    }
  }

  override fun onFirstUserVisible() {
    super.onFirstUserVisible()
    (if (preloadedData.isNullOrEmpty()) {
      // Only the network path is bound to the fragment's destruction; the preloaded path is an
      // immediate single value.
      AppDep.appc.api.getUserExhibitList(prop.uid, 2, 1, 8)
        .compose(bindUntilDestroy())
        .map(FetchedListMapper)
    } else {
      Observable.just(preloadedData!!)
    })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeObservable {
        adapter.setItems(it)
        // The scroll is delayed so the list has a chance to lay out the new items before the
        // detector scrolls to position 0.
        coroutineScope.launch {
          // Wait briefly, then scroll to the first item
          delay(500)
          scrollDetacter.scrollTo(binding.moments, 0)
        }
      }
  }

  /**
   * Not bound to any lifecycle, so the caller owns the subscription; the list is stored on the
   * main thread once it arrives.
   */
  fun preload(): Observable<MutableList<Exhibit>> {
    return AppDep.appc.api.getUserExhibitList(prop.uid, 2, 1, 8)
      .map(PreloadListMapper)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { preloadedData = it }
  }

  /**
   * Common base so one adapter can hold both picture and video holders.
   */
  private abstract inner class MomentHolder(itemView: View) : BaseViewHolder<Exhibit>(itemView)

  private inner class MomentPicHolder(val binding: ItemVInfoMediaPicBinding) : MomentHolder(binding.root) {
    init {
      binding.title.let { textView ->
        textView.layoutParams?.let {
          (it as ViewGroup.MarginLayoutParams).bottomMargin = textBottom
          textView.layoutParams = it
          textView.requestLayout()
        }
      }
    }

    override fun bind(item: Exhibit, position: Int) {
      binding.run {
        title.text = item.title
        // Returning here exits bind, so items without attachments show only their title.
        val attaches = item.attaches ?: return
        val attach = attaches.firstOrNull() ?: return
        bigCover.visibility = View.VISIBLE
        AppDep.appc.imageLoader().load(attach.fileUrl).into(bigCover)
        playingState.tryIntercept(position)
      }
    }
  }

  private inner class MomentVideoHolder(val binding: ItemVInfoMediaVideoBinding) : MomentHolder(binding.root) {
    init {
      binding.title.let { textView ->
        textView.layoutParams?.let {
          (it as ViewGroup.MarginLayoutParams).bottomMargin = textBottom
          textView.layoutParams = it
          textView.requestLayout()
        }
      }
    }

    override fun bind(item: Exhibit, position: Int) {
      binding.run {
        title.text = item.title
        val attaches = item.attaches ?: return
        val attach = attaches.firstOrNull() ?: return
        bigCover.visibility = View.VISIBLE
        AppDep.appc.imageLoader().load(attach.gaussFileUrl).into(bigCover)
        // Hide the cover once playback has been taken over by the player view
        if (playingState.tryPlayAttach(attach, position, playerView, null)) {
          bigCover.visibility = View.GONE
        }
      }
    }
  }

  private inner class MomentAdapter(context: Context, items: MutableList<Exhibit>) : BaseRecyclerAdapter<MomentHolder, Exhibit>(context, items) {
    /**
     * The view type is the first attachment's type, or 0 when there is no item or it has no
     * attachments; for example a first attachment of type 2 selects the video holder.
     */
    override fun getItemViewType(position: Int): Int {
      val item = getItemAt(position)
      if (item != null && item.hasAttaches()) {
        return item.attaches!!.first().type
      }
      return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentHolder {
      // View type 2 is a video attachment
      return when (viewType) {
        2 -> MomentVideoHolder(ItemVInfoMediaVideoBinding.inflate(inflater, parent, false))
        else -> MomentPicHolder(ItemVInfoMediaPicBinding.inflate(inflater, parent, false))
      }
    }

    override fun onBindViewHolder(holder: MomentHolder, position: Int) {
      // Positions with no item are left unbound.
      getItemAt(position)?.let {
        holder.bind(it, position)
      }
    }
  }

  private object PreloadListMapper : Function<PagedResult<Exhibit>, MutableList<Exhibit>> {
    override fun apply(page: PagedResult<Exhibit>): MutableList<Exhibit> {
      // A page with null rows yields an empty list instead of failing.
      return page.rows?.toMutableList() ?: ArrayList()
    }
  }

  private object FetchedListMapper : Function<PagedResult<Exhibit>, MutableList<Exhibit>> {
    override fun apply(page: PagedResult<Exhibit>): MutableList<Exhibit> {
      // Same mapping as PreloadListMapper, used for the fetch made on first visibility.
      return page.rows?.toMutableList() ?: ArrayList()
    }
  }

}
