/*
 * Builds a horizontal strip of banner tiles inside an existing RecyclerView, mixing image banners
 * with a native ranking tile. Callers optionally call userRank, which puts a placeholder row at
 * index 0 backed by a headless ranking fragment, then call bindBanner to append banners and
 * refresh. The adapter picks a holder from each Banner's viewType: the negative template constants
 * go to fragment-made holders and any other value gets a plain image holder. The ranking fragment
 * loads its top user asynchronously and asks the adapter to rebind position 0 when that user
 * arrives.
 */
package bric.blueberry.live.ui.multitype

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Banner
import bric.blueberry.live.model.Rich
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.RankingActivity
import bric.blueberry.live.ui2.ScreenLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.arch.gmvp.ex.BaseLoadingView
import xyz.welnolix.android.base.adapter.HorizontalSpacingItemDecoration
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.image.glide.GlideRequests
import xyz.welnolix.android.kt.subscribeObservable

/**
 * itemView must itself be a RecyclerView, because init casts it directly and a ClassCastException
 * follows otherwise.
 */
class GalleryViewBinderV2(val itemView: View) {
    var list: RecyclerView
    val glide: GlideRequests
    private val galleryAdapter = GalleryAdapter()
    /**
     * Backing list shared with the inner adapter; the adapter reads it on every count, type and
     * bind call.
     */
    var data = ArrayList<Banner>(8)

    init {
        val list = itemView as RecyclerView
        // Tiles get 2dp spacing between them and 12dp of padding on the left and right.
        val margin = list.context.dip(2)
        list.addItemDecoration(HorizontalSpacingItemDecoration(margin))
        list.horizontalPadding = list.context.dip(12)
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = galleryAdapter
        (list.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)

        this.list = list

        // Glide requests come from the app-level dependency holder and are shared by every image
        // tile.
        glide = AppDep.appc.glide
    }

    val context: Context get() = itemView.context

    // 排行榜 横幅
    var rankItem: NativeRankBanner? = null
    // 新人礼包 横幅
    private var newUserItem: NativeCountBanner? = null
    // VIP礼包 横幅
    private var vipUserItem: NativeCountBanner? = null

    /**
     * Inserts at index 0 whatever the call order, so the ranking tile always leads. The fragment
     * is added without a container, which gives it a lifecycle to run its request. The commit is
     * asynchronous, so the fragment is attached only later.
     */
    fun userRank(fm: FragmentManager) {
        // 占位, 显示排行榜
        data.add(0, Banner(viewType = TEMPLATE_RANK_USER))
        // 集成原生UI部分
        rankItem = NativeRankBanner(list).also {
            fm.beginTransaction().apply {
                add(it, "rankItem")
                commit()
            }
        }
    }

    /**
     * Appends without removing earlier entries, so repeated calls accumulate banners; the whole
     * list is then redrawn.
     */
    fun bindBanner(banner: List<Banner>) {
        data.addAll(banner)

        galleryAdapter.notifyDataSetChanged()
    }

    inner class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Height comes from a dimension resource and is shared by every tile type.
         */
        private val itemHeight = context.resources.getDimensionPixelSize(R.dimen.banner_height)
        /**
         * Screen width minus 28dp, divided into four, minus 2dp, all in integer pixels. Example: a
         * 1080px screen at density 3 gives (1080 - 84) / 4 - 6 = 243px.
         */
        private val itemWidth = ScreenLayout.DividerHelper.screenWidth
                .minus(context.dip(28))
                .div(4)
                .minus(context.dip(2f))

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Dispatches on the holder's class rather than on the item, because native tiles bind from
         * fragment state instead of from data[position].
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is NativeRankBanner.RankBannerViewHolder -> {
                    // 集成显示排名数据
                    (rankItem ?: throw IllegalStateException("非法创建的排行榜item, 使用userRank")).bindRankHolder(holder)
                }
                is NativeCountBanner.CountHolder -> {
                    // One holder class serves both the new-user and the VIP tiles, so the view
                    // type decides which banner binds it.
                    if(holder.itemViewType == TEMPLATE_NEW_USER) {
                        newUserItem?.onBindViewHolder(holder)
                    } else{
                        vipUserItem?.onBindViewHolder(holder)
                    }
                }
                is BannerItemHolder -> {
                    // 显示banner
                    val item = data[position]
                    // An empty templateText skips loading and sets only a placeholder background.
                    if (item.templateText.isNotEmpty()) {
                        glide.load(item.templateText)
                                .dontTransform()
                                .transforms(CenterCrop(),
                                        RoundedCorners(context.dip(8)))
                                .into(holder.pic)
                    } else {
                        holder.pic.backgroundResource = R.drawable.bg_placeholder
                    }
                    // Stored so that a later click can reach the banner's template action.
                    holder.bindBanner = item
                }
                else -> {
                    throw IllegalArgumentException()
                }
            }
        }

        /**
         * Each Banner carries its own view type, and the negative constants in the companion
         * select native tiles.
         */
        override fun getItemViewType(position: Int): Int {
            return data[position].viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                TEMPLATE_RANK_USER -> {
                    return rankItem?.createRankHolder(itemWidth, itemHeight)
                            ?: throw IllegalStateException("非法创建的排行榜item, 使用userRank")
                }
                TEMPLATE_NEW_USER -> {
                    return newUserItem!!.createRankHolder(itemWidth, itemHeight)
                }
                TEMPLATE_VIP_USER -> {
                    return vipUserItem!!.createRankHolder(itemWidth, itemHeight)
                }
                else -> {
                    // The view gets the pic id so that BannerItemHolder's findViewById, which
                    // checks the view itself first, returns this ImageView.
                    return BannerItemHolder(ImageView(context).apply {
                        id = R.id.pic // same with pic.id
                        layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
                        backgroundResource = R.drawable.ic_default_avatar_round
                    })
                }
            }
        }

    }

    // 默认的显示点击处理
    private class BannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val pic: ImageView = itemView.findViewById(R.id.pic)
        lateinit var bindBanner: Banner

        /**
         * A click reaches the action handler only when the view, the banner's template and its
         * action are all non-null; otherwise it does nothing.
         */
        override fun onClick(v: View?) {
            v?.run {
                bindBanner.template?.run {
                    action?.run {
                        AppDep.appc.actionHandler
                                .process(v.context, this)
                    }
                }
            }
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    // 原生排行榜横幅
    class NativeRankBanner(val parent: RecyclerView) : Fragment() {
        /**
         * Set in onAttach, so createRankHolder must not run before the fragment is attached.
         */
        lateinit var inflater: LayoutInflater
        override fun onAttach(context: Context) {
            super.onAttach(context)

            // Half the avatar size, later used as the corner radius of the avatar. Until attach it
            // stays at 72.
            width = context.resources.getDimensionPixelSize(R.dimen.rank_avatar_size) / 2

            inflater = LayoutInflater.from(context)

            // The request is tied to the host activity's destruction, and results are observed on
            // the main thread.
            val observable = AppDep.appc
                    .api
                    .getRankList()
                    .compose(bindUntilActivityDestroy<PagedResult<Rich>>())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribeObservable { it ->
                if (!it.hasRows()) {
                    return@subscribeObservable
                } else {
                    // Only the first ranked entry is shown; position 0 matches the placeholder
                    // that userRank inserted.
                    user = it.rows?.first()
                    parent.adapter?.notifyItemChanged(0)
                }
            }
        }

        var user: User? = null

        var width = 72

        fun <T> bindUntilActivityDestroy(): LifecycleTransformer<T> {
            // The host activity must be a MajorActivity, or the cast throws.
            return (activity as MajorActivity).bindUntilDestroy<T>()
        }

        fun createRankHolder(itemWidth: Int, itemHeight: Int): RankBannerViewHolder {
            val holder = RankBannerViewHolder(inflater.inflate(R.layout.item_rank_banner, parent, false))
            holder.itemView.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)

            val glide = AppDep.appc.glide

            glide.load(R.mipmap.pic_rank_bg)
                    .dontTransform()
                    .transforms(CenterCrop(),
                            RoundedCorners(holder.itemView.context.dip(8)))
                    .into(holder.background)

            // Opens the ranking screen; once the fragment is detached its context is null and the
            // click does nothing.
            holder.itemView.setOnClickListener { context?.run { startActivity(intentFor<RankingActivity>()) } }

            return holder
        }

        fun bindRankHolder(holder: RankBannerViewHolder) {

            val glide = AppDep.appc.glide
            // Binding runs on every rebind, including the one triggered after the user loads.
            glide.load(user?.avatarUrl)
                    .transforms(CenterCrop(), RoundedCorners(width))
                    .into(holder.avatar)
        }

        class RankBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val background: ImageView = itemView.findViewById(R.id.background)
            val avatar: ImageView = itemView.findViewById(R.id.avatar)
        }
    }

    class NativeCountBanner : MajorFragment(), BaseLoadingView<Any>, View.OnClickListener {

        class CountHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun getLayoutRes(): Int {
            throw AbstractMethodError()
        }

        override fun initLayout() {
            throw AbstractMethodError()
        }

        override fun onClick(v: View?) {

        }

        fun createRankHolder(width: Int, height: Int): RecyclerView.ViewHolder {
            throw NullPointerException()
        }

        fun onBindViewHolder(holder: CountHolder) {
            throw NullPointerException()
        }
    }

    /**
     * Lifecycle observer that, on ON_DESTROY, removes any pending posts of actual from its own
     * handler. It must be registered with a lifecycle for that to happen.
     */
    class CountRefresh(val actual: Runnable, private val interval: Long) : LifecycleObserver {
        private val handler by lazy {
            // Created lazily with the no-argument Handler, so it binds to the Looper of the thread
            // that first touches it.
            Handler()
        }

        fun end() {
            handler.removeCallbacks(actual)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun dispose() {
            end()
        }

    }

    /**
     * Negative view types are reserved for native tiles; every other value falls through to the
     * image holder.
     */
    companion object {
        const val TEMPLATE_NEW_USER = -2
        const val TEMPLATE_RANK_USER = -1
        const val TEMPLATE_VIP_USER = -3
    }
}
