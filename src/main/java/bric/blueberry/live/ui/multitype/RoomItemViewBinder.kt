/*
 * Binds AnchorCard items of a MultiTypeAdapter to rows inflated through data binding.
 * onCreateViewHolder builds a Holder that sets its click listener once. onBindViewHolder passes
 * each card and its adapter position to the Holder. The Holder fills the binding, loads the avatar
 * through the app's Glide, and then applies the binding at once.
 */
package bric.blueberry.live.ui.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.MiscItemBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.AnchorCard
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drakeet.multitype.ItemViewBinder
import xyz.welnolix.android.base.adapter.BindableRecycleHolder

/**
 * One AnchorCard row (item_miscellaneous): avatar, title, content, badges and tags. A click
 * hands the adapter position to onItemClick.
 */
class RoomItemViewBinder(
    private val onItemClick: (position: Int) -> Unit
) : ItemViewBinder<AnchorCard, RoomItemViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(MiscItemBinding.inflate(inflater, parent, false), onItemClick)
    }

    override fun onBindViewHolder(holder: Holder, item: AnchorCard) {
        holder.onBindViewHolder(item, getPosition(holder))
    }

    /**
     * onItemClick is not stored as a property; the click listener set in init captures it.
     */
    class Holder(val binding: MiscItemBinding, onItemClick: (position: Int) -> Unit) :
        BindableRecycleHolder<AnchorCard>(binding.root) {

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move. Clicks that come while the holder has no
                // position, such as during removal, are dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position)
                }
            }
        }

        override fun onBindViewHolder(item: AnchorCard, position: Int) {
            binding.setUser(item)
            // If the avatar URL fails to load, the round default avatar is shown; CircleCrop crops
            // a loaded image to a circle.
            AppDep.appc.getGlide().load(item.headImgUrl).also {
                it.error(R.drawable.ic_default_avatar_round)
                it.transform(CircleCrop())
            }.into(binding.avatar)
            binding.title.text = item.title
            binding.description.text = item.content
            binding.badges.setUser(item.anchorUser)
            binding.tags.adapter = item.tagCloud
            // Applies the variable set above now rather than on the next frame, so the row is
            // complete before it is measured and drawn.
            binding.executePendingBindings()
        }
    }
}
