/*
 * A RecyclerView adapter over FileInfo items. It loads each page's picture with the app's Glide
 * and forwards taps to a single optional listener.
 */
package bric.blueberry.live.ui.exhibition

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ExhibitShowItemBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.FileInfo
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter

/**
 * The pages of an image exhibit, one picture each: the original when it was sent (a free or
 * bought exhibit), the blurred copy otherwise. A tap on a page reports its position.
 */
class ExhibitDetailAdapter(context: Context, list: MutableList<FileInfo>) :
    BaseRecyclerAdapter<ExhibitViewHolder, FileInfo>(context, list) {

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExhibitViewHolder {
        val binding: ExhibitShowItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_exhibit_show, parent, false)
        // Every item is sized to match the list itself, so one picture fills the view.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = ExhibitViewHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than bind time, so it stays right after
            // items move. NO_POSITION, a row that is being removed, is ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener?.onItemClick(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ExhibitViewHolder, position: Int) {
        // A position with no item leaves the row as it was.
        val item = getItemAt(position) ?: return
        // A null or empty fileUrl falls back to gaussFileUrl; for example, a fileUrl of "" loads
        // the blurred copy.
        val url = item.fileUrl.takeUnless { it.isNullOrEmpty() } ?: item.gaussFileUrl
        AppDep.appc.getGlide().load(url).into(holder.binding.iconImage)
    }
}
