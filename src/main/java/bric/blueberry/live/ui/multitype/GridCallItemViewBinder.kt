/*
 * Turns CallItem rows into fixed-width grid cells. The binder creates each holder, sizes it to
 * itemWidth and passes on the click callback. On each bind, the holder fills the cover,
 * constellation, title, tags and online status from the room. Clicks report the adapter position
 * only while it is still valid.
 */
package bric.blueberry.live.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemGridCallBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.call.AnchorProfile as VLiveRoom
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drakeet.multitype.ItemViewBinder
import xyz.welnolix.android.base.adapter.BindableRecycleHolder
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.view.shape.ColorShapeDrawable

class GridCallItemViewBinder(
    private val onItemClick: ((position: Int) -> Unit)?,
    private val itemWidth: Int
) : ItemViewBinder<CallItem, GridCallItemViewBinder.Holder>() {


    override fun onBindViewHolder(holder: Holder, item: CallItem) {
        holder.onBindViewHolder(item, getPosition(holder))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val holder = Holder(ItemGridCallBinding.inflate(inflater, parent, false))
        // Sizing happens once per holder. For example, an itemWidth of 300 gives a 300-pixel-wide
        // cell whose height wraps its content, with a 300×300 picture.
        holder.resizeItem(itemWidth)
        holder.onItemClick = onItemClick
        return holder
    }

    class Holder(val binding: ItemGridCallBinding) : BindableRecycleHolder<CallItem>(binding.root) {

        var onItemClick: ((position: Int) -> Unit)? = null


        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A click that arrives while the item is being removed or laid out has no position
                // and is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(position)
                }
            }
        }

        fun resizeItem(width: Int) {
            // If the view has no layout params, this step is skipped and the size stays as
            // inflated.
            itemView.layoutParams?.apply {
                this.width = width
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = this
                itemView.requestLayout()
            }
            binding.pic.layoutParams?.apply {
                this.width = width
                this.height = width
                binding.pic.layoutParams = this
                binding.pic.requestLayout()
            }
            // The status badge gets a filled color shape when the holder is created, not on every
            // bind.
            val shape = ColorShapeDrawable(null, 0xff47fb93.toInt()).apply {
                isFilled = true
            }
            binding.status.backgroundDrawable = shape
        }

        override fun onBindViewHolder(item: CallItem, position: Int) {
            // The room must be an AnchorProfile, or this cast throws ClassCastException.
            val room = item.room as VLiveRoom
            binding.setItem(item)
            if (room.coverUrl.isNotEmpty()){
                AppDep.appc.getGlide().load(room.coverUrl).also {
                    it.error(R.drawable.ic_default_avatar_round)
                    // The 8 dp corner radius is converted to pixels for this device.
                    it.transforms(CenterCrop(), RoundedCorners(itemView.context.dip(8)))
                }.into(binding.pic)
            } else {
                // Clearing cancels any pending load, so a recycled holder does not later show the
                // previous room's cover.
                AppDep.appc.getGlide().clear(binding.pic)
                binding.pic.setImageDrawable(null)
            }

            val user = room.host
            val property = user?.property
            binding.badges.setUser(user)
            (property?.constellation)?.let {
                if (it.isNotEmpty()) {
                    binding.constellations.tagColor = 0xff6b38ec.toInt()
                    binding.constellations.text = it
                    binding.constellations.visibility = View.VISIBLE
                } else {
                    binding.constellations.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.constellations.visibility = View.GONE
            }
            binding.title.text = room.displayName

            binding.tags.adapter = room.getTagCloud(2)
            // Only status 1 shows the online label; any other value hides it.
            when (room.onlineStatus) {
                1 -> {
                    binding.status.text = binding.root.context.getString(R.string.online)
                    binding.status.visibility = View.VISIBLE
                }
                else -> {
                    binding.status.visibility = View.GONE
                }
            }
            // Applies the data binding now, so the cell is up to date before it is measured.
            binding.executePendingBindings()
        }
    }
}
