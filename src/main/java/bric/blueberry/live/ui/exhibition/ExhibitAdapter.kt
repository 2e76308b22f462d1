/*
 * Binds Exhibit items into ExhibitHolder rows. Each new holder gets the adapter's pp, its manager,
 * one shared follow presenter and the adapter itself. pp and manager are lateinit and must be set
 * before the first holder is created. Recycled holders are told through onRecycle.
 */
package bric.blueberry.live.ui.exhibition

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemExhibitBinding
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.ui.user.UserPresenter
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter

class ExhibitAdapter(
        context: Context, list: MutableList<Exhibit>?
) : BaseRecyclerAdapter<ExhibitHolder, Exhibit>(context, list) {
    lateinit var pp: ExhibitItemActions
    lateinit var manager: FragmentManager
    /**
     * One instance serves all holders and shows its follow text from R.string.follow2.
     */
    private val followHelper: UserPresenter = UserPresenter(context).apply {
        textFollowRes = R.string.follow2
    }

    override fun onBindViewHolder(holder: ExhibitHolder, position: Int) {
        val e = getItemAt(position)
        // If there is no item at the position, the holder keeps its old content.
        if (e != null) {
            holder.onBindViewHolder(e, position)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): ExhibitHolder {
        return ExhibitHolder(ItemExhibitBinding.inflate(
                inflater, parent, false)).apply {
            pp = this@ExhibitAdapter.pp
            up = followHelper
            manager = this@ExhibitAdapter.manager
            adapter = this@ExhibitAdapter
        }
    }

    fun attachManager(mgr: FragmentManager) {
        manager = mgr
    }

    override fun onViewRecycled(holder: ExhibitHolder) {
        super.onViewRecycled(holder)
        holder.onRecycle()
    }
}
