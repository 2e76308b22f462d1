/*
 * Displays a ranking list whose data source depends on which presenter was built around the
 * fragment. The companion factories create the fragment and construct one of three presenter types
 * with it. On first creation, the fragment asks the presenter for data. showRanking creates the
 * adapter and divider on its first call and replaces the items on later calls. The
 * RowItemDecoration draws the row separators, medal images mark the top three rows, and a tapped
 * row either joins a room or opens a user profile.
 */
package bric.blueberry.live.ui.lives

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.LifecycleTransformer
import bric.blueberry.app.R
import bric.blueberry.app.binding.RankItemBinding as ItemRankListBinding
import bric.blueberry.app.binding.LayoutRankListBinding
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.Rank
import bric.blueberry.live.model.RoomRich
import bric.blueberry.live.ui2.Intents
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

open class RankListFragment : MajorDatabindingFragment(), RankingView {

    /**
     * Protected so that subclasses can reach the inflated layout.
     */
    protected lateinit var binding: LayoutRankListBinding
    private var adapter: RankAdapter? = null
    /**
     * Lateinit and read in onFirstCreated, so setPresenter must have run before the fragment is
     * first created.
     */
    private lateinit var presenter: RankingPresenter

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        val binding = LayoutRankListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // The load runs only on first creation, not on every view recreation.
        presenter.loadData(true)
    }

    override fun setPresenter(presenter: RankingPresenter) {
        this.presenter = presenter
    }

    /**
     * @param data 排行数据
     */
    override fun showRanking(refresh: Boolean, data: MutableList<Rank>) {
        val adapter = this.adapter
        if (null == adapter) {
            val context = this.context ?: return
            // The same presenter is handed to the adapter so that each holder can format its score
            // text.
            this.adapter = RankAdapter(context, data, presenter)
            // 绑定数据
            val recyclerView = binding.rankList
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = this.adapter
            // 分隔线
            val decor = RowItemDecoration(context)
            recyclerView.addItemDecoration(decor)
        } else {
            // After the first call, the whole list is replaced regardless of the refresh argument.
            adapter.setItems(data)
        }
    }

    override fun onTerminated(withError: Boolean, e: Throwable?) {}

    override fun onCompleted() {}

    override fun <T> adaptWithListener(): LifecycleTransformer<T> = bindUntilDestroyView()

    private class RowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val bounds = Rect()
        // Applied as an inset at both ends of each separator line.
        private val padding: Int = context.resources.getDimensionPixelSize(R.dimen.d__padding_content)
        private val paint: Paint = Paint().apply {
            color = 0x19292A2B
            strokeWidth = 1F
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val count = parent.childCount
            for (index in 0 until count) {
                val view = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(view)
                // Skipping adapter position 0 leaves the first row without a line above it, so
                // lines appear only between rows.
                if (position == 0) continue
                // Hit rect bounds are in parent coordinates and include the view's translation, so
                // lines follow rows while they animate.
                view.getHitRect(bounds)
                // Example: a row spanning 0..1080 with a padding of 32 gets a line from x=32 to
                // x=1048 along its top edge.
                val startX = bounds.left + padding.toFloat()
                val endX = bounds.right - padding.toFloat()
                c.drawLine(startX, bounds.top.toFloat(), endX, bounds.top.toFloat(), paint)
            }
        }

    }

    class RankAdapter(context: Context, ranking: List<Rank>?, private val presenter: RankingPresenter)
        : BaseRecyclerAdapter<RankHolder, Rank>(context, ranking?.toMutableList()) {

        override fun onBindViewHolder(holder: RankHolder, position: Int) {
            val rank = getItemAt(position)
            if (rank != null) holder.bind(rank, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankHolder {
            val binding = ItemRankListBinding.inflate(inflater, parent, false)
            return RankHolder(binding, presenter)
        }

    }

    /**
     * 排行榜
     */
    class RankHolder(itemView: ItemRankListBinding, private val presenter: RankingPresenter)
        : BaseViewHolder<Rank>(itemView.root), View.OnClickListener {

        private val binding: ItemRankListBinding = itemView

        override fun bind(rank: Rank, position: Int) {
            binding.setRank(rank)
            binding.item = rank
            // The displayed rank is 1-based, so adapter position 0 shows 1.
            binding.setPosition(position + 1)
            binding.root.setOnClickListener(this)
            // Only the first three positions get a medal image, and 0 means the image is cleared.
            val arrowResId: Int = when(position) {
                0 -> {
                    R.mipmap.ic_rank_1
                }
                1 -> {
                    R.mipmap.ic_rank_2
                }
                2 -> {
                    R.mipmap.ic_rank_3
                }
                else -> {
                    0
                }
            }
            // Clearing the image matters because holders are recycled; otherwise a holder reused
            // from row 0 would keep its medal further down the list.
            if (arrowResId != 0) binding.arrow.setImageResource(arrowResId) else binding.arrow.setImageDrawable(null)
            binding.setTitle(presenter.composeScore(rank.cost))
            binding.executePendingBindings()
        }

        override fun onClick(v: View?) {
            // Reads the rank that bind stored in the binding, rather than looking it up by adapter
            // position.
            val rank = binding.item
            val context = context
            // A RoomRich entry opens its room through a fresh LiveRoom that carries only the
            // roomId; any other rank opens the profile of rank.id.
            if (rank is RoomRich) {
                val room = LiveRoom()
                room.roomId = rank.roomId
                RoomState.joinRoom(context, room)
            } else {
                Intents.showUserInfo(context, rank!!.id)
            }
        }

    }

    companion object {

        fun newInstance(): RankListFragment {
            val fragment = RankListFragment()
            // The three factories differ only in which presenter type is constructed with the new
            // fragment.
            CharmRankPresenter(fragment)
            return fragment
        }

        fun newRichInstance(): RankListFragment {
            val fragment = RankListFragment()
            GlobalRankPresenter(fragment)
            return fragment
        }

        fun newRankInstance(): RankListFragment {
            val fragment = RankListFragment()
            GlobalRoomCharmPresenter(fragment)
            return fragment
        }

    }

}
