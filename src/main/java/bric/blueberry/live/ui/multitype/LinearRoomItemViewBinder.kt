/*
 * Renders live-room entries as linear rows of item_linear_room. The cover is center-cropped and
 * rounded with a radius fixed at construction, and the title, host nickname and online count are
 * written as text. The room type picks a label and background from a lazily built table. Each
 * ViewHolder receives the constructor's click callback once when it is created, and a click
 * reports the row's adapter position.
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
import bric.blueberry.live.widgets.ColorTagView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.backgroundDrawable
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable

/**
 * 线性样式
 * 直播房间
 * */
class LinearRoomItemViewBinder(
    private val onItemClick: ((Int) -> Unit)?
) : ItemViewBinder<RoomItem, LinearRoomItemViewBinder.ViewHolder>() {

    /**
     * Half the item_avatar_size dimension in pixels, so a 96 px dimension gives a radius of 48.
     */
    private val radius: Int

    init {
        // 获取头像大小
        val size = AppDep.appc.context.resources.getDimensionPixelSize(R.dimen.item_avatar_size)
        // 头像圆角
        radius = size / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.item_linear_room, parent, false)

        // 点击事件处理
        val viewHolder = ViewHolder(view)
        // Set once per holder, so recycled holders keep the callback without it being reassigned
        // on bind.
        viewHolder.clickListener = onItemClick
        return viewHolder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: RoomItem) {

        val room = item.room
        // 封面
        val coverUrl = room.coverUrl

        // 加载封面
        if (coverUrl.isNotEmpty()) {
            // An empty cover URL clears the recycled image below. CenterCrop
            // comes first so the corners are rounded on the cropped bitmap.
            AppDep.appc.getGlide().load(coverUrl).apply {
                error(R.drawable.bg_placeholder)
                applyTransforms(CenterCrop(), RoundedCorners(radius))
            }.into(holder.pic)
        } else {
            // Cancelling first stops a load still running for this recycled view from overwriting
            // the cleared image.
            AppDep.appc.getGlide().clear(holder.pic)
            holder.pic.setImageDrawable(null)
        }

        // 标题
        holder.title.text = room.displayName

        // Written with plain toString, so no thousands separators or locale digits are applied.
        holder.onlineSize.text = room.onlineCount.toString()

        // 描述显示
        holder.desc.text = room.host?.nickname

        // 房间类型对应的标签
        when (room.type) {
            // Room types 1, 2 and 3 map to tagHolders entries 0, 1 and 2; any other type leaves
            // the tag text and background from the row's previous binding.
            2 -> {
                val h = tagHolders[1]
                holder.tag.setText(h.color)
                holder.tag.backgroundDrawable = h.background
            }
            3 -> {
                val h = tagHolders[2]
                holder.tag.setText(h.color)
                holder.tag.backgroundDrawable = h.background
            }
            1 -> {
                val h = tagHolders[0]
                holder.tag.setText(h.color)
                holder.tag.backgroundDrawable = h.background
            }
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        // 图标
        val pic: ImageView = itemView.findViewById(R.id.pic)
        // 标题
        val title: TextView = itemView.findViewById(R.id.title)
        // 描述
        val desc: TextView = itemView.findViewById(R.id.desc)
        // 标签
        val tag: ColorTagView = itemView.findViewById(R.id.tag)
        // 在线人数
        val onlineSize: TextView = itemView.findViewById(R.id.onlineSize)

        var clickListener: ((Int) -> Unit)? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // NO_POSITION occurs for a removed item or a pending layout, and those clicks are
            // ignored rather than reported.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickListener?.invoke(position)
            }
        }
    }

    /**
     * Built on first access, which happens only when a bound room has type 1, 2 or 3. The single
     * array belongs to this binder, so every row of the same type gets the same drawable instance.
     */
    private val tagHolders: Array<ItemBackground> by lazy {
        arrayOf(
            ItemBackground(
                R.string.room_mode_8,
                RoundShapeDrawable(AppDep.appc.context, 0xFFEF5350u.toInt()).apply { setAutoCorner(true) }
            ),
            ItemBackground(
                R.string.room_mode_4,
                RoundShapeDrawable(AppDep.appc.context, 0xFF54BD60u.toInt()).apply { setAutoCorner(true) }
            ),
            ItemBackground(
                R.string.room_mode_1,
                RoundShapeDrawable(AppDep.appc.context, 0xFFF81CAAu.toInt()).apply { setAutoCorner(true) }
            )
        )
    }
}
