/*
 * Renders call entries as linear list rows. onCreateViewHolder inflates item_linear_call and hands
 * the constructor's click callback to a ViewHolder. onBindViewHolder reads the item's room as an
 * AnchorProfile and fills in the cover, badges, title, host nickname, accept rate and online
 * status. A row click reports the holder's current adapter position, not an item, so the callback
 * must look the item up in the adapter's list.
 */
package bric.blueberry.live.ui.multitype

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.call.AnchorProfile
import bric.blueberry.live.widgets.ColorTagView
import bric.blueberry.live.widgets.UserBadgesView
import com.drakeet.multitype.ItemViewBinder

/**
 * 线性显示通话
 * */
class LinearCallItemViewBinder(
    private val onItemClick: ((Int) -> Unit)?,
) : ItemViewBinder<CallItem, LinearCallItemViewBinder.ViewHolder>() {

    init {
        // 获取头像大小
        val size = AppDep.appc.context.resources.getDimensionPixelSize(R.dimen.item_avatar_size)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        val view = inflater.inflate(R.layout.item_linear_call, parent, false)

        // 点击事件处理
        val viewHolder = ViewHolder(view)
        // The callback is set once per holder at creation, so recycled holders keep it and binding
        // never reassigns it.
        viewHolder.clickListener = onItemClick
        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: CallItem) {

        // This cast is unchecked, so a CallItem whose room is not an AnchorProfile throws
        // ClassCastException here.
        val anchor = item.room as AnchorProfile

        // 封面
        val coverUrl = anchor.coverUrl

        // 加载封面
        if (coverUrl.isNotEmpty()) {
            // With an empty avatar URL no load starts, and the row's previous image is cleared
            // below.
            AppDep.appc.getGlide().load(coverUrl).apply {
                // When the load fails, the placeholder drawable is shown instead.
                error(R.drawable.bg_placeholder)
                dontAnimate()
            }.into(holder.pic)
        } else {
            // Clearing cancels any load still pending for this recycled view, so an older cover
            // cannot land after the reset.
            AppDep.appc.getGlide().clear(holder.pic)
            holder.pic.setImageDrawable(null)
        }

        // 勋章标签
        holder.badges.showBadges(anchor.host)
        // 标题
        holder.title.text = anchor.displayName
        // 描述显示
        holder.desc.text = anchor.host?.nickname
        // 标签
        holder.tag.text =
            holder.context.getString(R.string.v_accept_rate, anchor.calledRate / 100)
        // 状态
        when (anchor.onlineStatus) {
            // Only 0, 1 and 2 are handled; any other status leaves the text and color the recycled
            // row last had.
            0 -> {
                holder.status.text = holder.itemView.context.getString(R.string.offline)
                holder.status.setTextColor(holder.context.resources.getColor(R.color.d__color_c2))
            }
            1 -> {
                holder.status.text = holder.itemView.context.getString(R.string.online)
                holder.status.setTextColor(holder.context.resources.getColor(R.color.d__color_c6))
            }
            2 -> {
                holder.status.text = holder.itemView.context.getString(R.string.busy)
                holder.status.setTextColor(holder.context.resources.getColor(R.color.d__color_c5))
            }
        }
    }

    /**
     * Looks up its views once at construction and turns a click anywhere on the row into a
     * position for clickListener.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val context get() = itemView.context
        // 勋章
        val badges: UserBadgesView = itemView.findViewById(R.id.badges)
        // 图标
        val pic: ImageView = itemView.findViewById(R.id.pic)
        // 标题
        val title: TextView = itemView.findViewById(R.id.title)
        // 描述
        val desc: TextView = itemView.findViewById(R.id.desc)
        // 标签
        val tag: ColorTagView = itemView.findViewById(R.id.tag)
        // 状态
        val status: TextView = itemView.findViewById(R.id.status)

        var clickListener: ((Int) -> Unit)? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is NO_POSITION when the item was removed or a layout is pending, and
            // such clicks are dropped.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickListener?.invoke(position)
            }
        }
    }
}
