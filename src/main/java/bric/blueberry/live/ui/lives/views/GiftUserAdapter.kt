/*
 * Shows GiftUserItem rows in a RecyclerView, each data-bound to its item with an avatar loaded by
 * Glide. A tap flips the item's selection flag through the view holder, and countSelected and
 * getSelectedUsers read those same flags.
 */
package bric.blueberry.live.ui.lives.views

import android.content.Context
import android.view.ViewGroup
import bric.blueberry.app.R
import bric.blueberry.app.binding.GiftUserItemBinding as ItemGiftUserBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.User
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter

class GiftUserAdapter(context: Context, list: List<GiftUserItem>?) :
        BaseRecyclerAdapter<GiftUserViewHolder, GiftUserItem>(context, list?.toMutableList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GiftUserViewHolder(ItemGiftUserBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: GiftUserViewHolder, position: Int) {
        // If getItemAt gives null, the row is left unbound; the holder is its own click listener.
        getItemAt(position)?.also { item ->
            holder.itemView.setOnClickListener(holder)
            holder.binding.viewModel = item
            AppDep.getAppc().glideRequests().load(item.user.avatarUrl).also {
                it.setErrorRes(R.drawable.ic_default_avatar)
                it.setDontAnimate()
                it.into(holder.binding.avatar)
            }
            // Applies the binding now, so a recycled row never shows the previous item for a
            // frame.
            holder.binding.executePendingBindings()
        }
    }

    fun countSelected() =
            items?.count { it.selected.get() } ?: 0

    fun getSelectedUsers(): List<User> {
        // A null backing list gives an empty result, as countSelected gives zero.
        val items = items ?: return emptyList()
        return items.filter { it.selected.get() }.map { it.user }
    }

}
