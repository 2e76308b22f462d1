/*
 * Abstract fragment that shows a swipe-to-refresh room list and acts as the view half of
 * RoomListContract. Call setPresenter before any refresh gesture, because onRefresh reads the
 * presenter's refreshing flag. The presenter pushes rows back through fillData and brackets each
 * load with startLoading and stopLoading. The adapter does not exist until the first fillData
 * call, which creates it, registers the binders and builds the layout. Item taps reach joinRoom,
 * which may first check the current user's 1v1 setting.
 */
package bric.blueberry.live.ui2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.R
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.StHelper
import bric.blueberry.live.ui.lives.RoomState
import bric.blueberry.live.ui.multitype.CallItem
import bric.blueberry.live.ui.multitype.LinearCallItemViewBinder
import bric.blueberry.live.ui.multitype.LinearRoomItemViewBinder
import bric.blueberry.live.ui.multitype.RoomItem
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import com.drakeet.multitype.MultiTypeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.kt.subscribeObservable

/**
 * 房间列表Fragment
 */
abstract class AbsRoomListFragment : MajorDatabindingFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    RoomListContract.View {

    /**
     * 下拉刷新view
     */
    lateinit var refresher: SwipeRefreshLoadingStateLayout

    /**
     * 房间列表view
     */
    lateinit var list: RecyclerView

    /**
     * 房间列表Adapter
     */
    lateinit var adapter: MultiTypeAdapter

    /**
     * 列表刷新Presenter
     */
    protected lateinit var p: RoomListContract.Presenter
    /**
     * Read only during the first fillData call, so set it before then; when non-null it replaces
     * the default grid setup and binder registration.
     */
    var buildStyle: GridListConfigurator? = null

    /**
     * 数据是否被初始化
     */
    val dataInited: Boolean
        get() = this::adapter.isInitialized

    /**
     * Runs after the adapter exists, because RoomItemLookup holds the adapter to look up each
     * row's item.
     */
    protected open fun buildListLayout() {
        val c = this.buildStyle
        if (c == null) {
            // config by default
            val lm = GridLayoutManager(context, 1)
            lm.spanSizeLookup = RoomItemLookup(this.adapter)
            list.layoutManager = lm
            list.clipToPadding = false
            // Turning off change animations lets notifyDataSetChanged redraw rows in place instead
            // of cross-fading them.
            val itemAnimator = list.itemAnimator as? SimpleItemAnimator
            itemAnimator?.supportsChangeAnimations = false
        } else {
            c.configureList(context!!, list, adapter)
        }
    }

    protected open fun initListLayout() {
        buildListLayout()

        // The adapter is attached only after the layout manager is set.
        list.adapter = adapter

        object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                if (!p.isRefreshing) p.isRefreshing = false
            }
        }.attachToRecyclerView(list)
    }

    /**
     * The default binders pass a clicked row's adapter position to joinRoom.
     */
    protected open fun registerAdapterTypes() {
        val c = this.buildStyle
        if (c == null) {
            // by default
            adapter.register(CallItem::class, LinearCallItemViewBinder(this::joinRoom))
            adapter.register(RoomItem::class, LinearRoomItemViewBinder(this::joinRoom))
        } else {
            c.registerTypes(context!!, adapter)
        }
    }

    /**
     * Cancel only dismisses the dialog; the positive button hands off to CloseRoomClickListener.
     */
    protected fun alertToClose1v1(context: Context) {
        CustomDialog.CustomDialogBuilder(context).let {
            it.setTitle(R.string.dialog_title_tip)
            it.setMessage(context.getString(R.string.msg_close_1v1_for_room))
            it.setNegativeButton(R.string.btn_cancel, null)
            it.setPositiveButton(context.getString(R.string.btn_to_close),
                CloseRoomClickListener(
                    context
                )
            )
            it.show()
        }
    }

    /**
     * 对房间进行进入操作
     */
    protected open fun joinRoom(position: Int) {
        // The row is cast to RoomItem on both paths below.
        val item = adapter.items[position]
        if (null != item) {
            val session = UserSession.SessionHolder.currentSession()
            // While the session reports a room opening, the current user's 1v1 setting is loaded
            // first, and the result decides between the dialog and the join; otherwise the join
            // happens at once.
            if (session?.isRoomOpening == true) {
                // If the fragment has no context, for example when detached, the tap is ignored.
                context?.let {
                    // Results are observed on the main thread because they either show a dialog or
                    // open a room from the activity.
                    UserExtProp.load1v1Prop(UserSession.SessionHolder.currentUser().id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeObservable { videoProp ->
                            if (videoProp.isOpen) {
                                alertToClose1v1(it)
                            } else {
                                val room = (item as RoomItem).room
                                RoomState.joinRoom(activity, room)
                                AnalyticsEvents.logEnterRoomType(StHelper.getStRoomType(room))
                            }
                        }
                }
            } else {
                val room = (item as RoomItem).room
                RoomState.joinRoom(activity, room)
                AnalyticsEvents.logEnterRoomType(StHelper.getStRoomType(room))
            }
        }
    }

    override fun onRefresh() {
        // A pull while a refresh is already running leaves the flag untouched.
        if (!p.isRefreshing) p.isRefreshing = true
    }

    override fun getLayoutRes(): Int {
        return 0
    }

    override fun initLayout() {
        // refresher must already be assigned when this runs.
        refresher.setOnRefreshListener(this)
    }

    override fun setPresenter(presenter: RoomListContract.Presenter) {
        this.p = presenter
    }

    /**
     * The first call ignores refresh and uses data as the adapter's initial list.
     */
    override fun fillData(refresh: Boolean, data: MutableList<Any>) {
        if (!dataInited) {
            adapter = MultiTypeAdapter(data, 16)
            registerAdapterTypes()
            initListLayout()
        } else {
            // A refresh replaces the whole list; otherwise the new rows are appended.
            if (refresh) {
                adapter.items = data
                adapter.notifyDataSetChanged()
            } else {
                // A mutable backing list is extended in place; any other list is copied first.
                val list: MutableList<Any> =
                    when (val items = adapter.items) {
                        is MutableList<*> -> items as MutableList<Any>
                        else -> items.toMutableList()
                    }
                // Example: with 20 rows shown and 10 new rows, notifyItemRangeInserted receives
                // (20, 10).
                val insertedStart = list.size
                list.addAll(data)
                adapter.items = list
                adapter.notifyItemRangeInserted(insertedStart, data.size)
            }
        }
    }

    override fun startLoading() {
        // Passes null until the adapter exists, so UiHelper gets no adapter on the first load.
        UiHelper.bindLoadingState(refresher, if (dataInited) adapter else null)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(refresher, withError, if (dataInited) adapter else null)
    }

    /**
     * Chooses a span per row from the item's type: RoomItem and LiveRoom rows get 1. Any other
     * item, or null when the adapter type is not recognised, goes to defaultSpanSize, which
     * subclasses can override.
     */
    open class RoomItemLookup constructor(private val adapter: RecyclerView.Adapter<*>) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item: Any? = when (adapter) {
                is MultiTypeAdapter -> adapter.items[position]
                is BaseRecyclerAdapter<*, *> -> adapter.getItemAt(position)
                else -> null
            }
            if (null == item) return defaultSpanSize(item)
            return when (item) {
                is RoomItem,
                is LiveRoom -> 1
                else -> defaultSpanSize(item)
            }
        }

        open fun defaultSpanSize(item: Any?): Int {
            return 1
        }
    }
}
