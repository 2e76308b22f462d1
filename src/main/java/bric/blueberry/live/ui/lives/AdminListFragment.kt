/*
 * Shows a room's admins in a bottom sheet list, with pull-to-refresh, and sends admin changes back
 * to the presenter. The presenter must be injected through setPresenter before the view is
 * created, because the refresh listener and onActivityCreated both call it. Its subscription
 * starts in onActivityCreated and ends in onDestroyView, so each view lifetime gets one
 * subscribe/unsubscribe pair. Data arrives through showAdmins, and row button clicks go back out
 * through changeAdmin.
 */
package bric.blueberry.live.ui.lives

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.AdminItemBinding as ItemAdminItemBinding
import bric.blueberry.app.binding.RoomAdminsBinding as LayoutRoomAdminsBinding
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.ui.lives.views.LiveBottomSheetFragment
import bric.blueberry.live.ui2.ScreenLayout.ColorPalette
import com.trello.rxlifecycle3.LifecycleTransformer
import org.jetbrains.anko.withAlpha
import xyz.welnolix.android.base.adapter.BaseRecyclerAdapter
import xyz.welnolix.android.base.adapter.BaseViewHolder
import xyz.welnolix.android.base.view.shape.DividerDrawable

internal class AdminListFragment : LiveBottomSheetFragment(), AdminListView {

    /**
     * Assigned in onCreateBottomContent; reading it before the view is inflated throws, because it
     * is lateinit.
     */
    lateinit var binding: LayoutRoomAdminsBinding
    private lateinit var presenter: AdminListActions
    /**
     * Stays null until the first showAdmins call that has a context; the loading-state callbacks
     * pass it to UiHelper even while it is still null.
     */
    private var adapter: Adapter? = null

    override fun onCreateBottomContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = LayoutRoomAdminsBinding.inflate(inflater, container, false)
        this.binding = binding
        // The presenter is lateinit, so a refresh before setPresenter has run would throw.
        binding.refresher.setOnRefreshListener { presenter.reload() }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    override fun setPresenter(presenter: AdminListActions) {
        this.presenter = presenter
    }

    /*
     * View states
     */

    override fun onTerminated(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(binding.refresher, withError, adapter)
    }

    override fun onCompleted() {
        UiHelper.bindLoadingState(binding.refresher, adapter)
    }

    override fun <T> adaptWithListener(): LifecycleTransformer<T> = bindUntilDestroyView()

    override fun showAdmins(data: List<UserItem>) {
        val adapter = this.adapter
        if (null == adapter) {
            // If the fragment is detached, the data is dropped and adapter stays null, so the next
            // call attempts the full setup again.
            val context = this.context ?: return
            this.adapter = Adapter(context, data)
            // bind
            val recyclerView = binding.list
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = this.adapter
            // decoration
            val decor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = DividerDrawable(1)
            // withAlpha replaces the alpha byte of the primary color with 0x2f (47 of 255, about
            // 18% opacity).
            drawable.setColor(ColorPalette.getPrimaryColor().withAlpha(0x2f))
            decor.setDrawable(drawable)
            recyclerView.addItemDecoration(decor)
        } else {
            // Later calls only swap in a copy of the list; the layout manager and divider are
            // added once, so decorations do not pile up.
            adapter.setItems(data.toMutableList())
        }
    }

    private inner class Adapter(context: Context, items: List<UserItem>?)
        : BaseRecyclerAdapter<Holder, UserItem>(context, items?.toMutableList()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ItemAdminItemBinding.inflate(inflater, parent, false)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItemAt(position)
            // A null item leaves the recycled holder showing whatever it held before.
            if (item != null) holder.bind(item, position)
        }

    }

    private inner class Holder(itemView: ItemAdminItemBinding)
        : BaseViewHolder<UserItem>(itemView.root), View.OnClickListener {

        private val binding: ItemAdminItemBinding = itemView

        override fun bind(item: UserItem, position: Int) {
            binding.setLiveRoom(item)
            // The holder is the listener for both buttons; onClick tells them apart by comparing
            // the clicked view.
            binding.confirmButton.setOnClickListener(this)
            binding.cancelButton.setOnClickListener(this)
            binding.executePendingBindings()
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // -1 is RecyclerView.NO_POSITION, returned while the row is removed or its layout is
            // pending, so the click is ignored.
            if (-1 == position) return
            val item = adapter?.getItemAt(position) ?: return
            // The confirm button sends false and the cancel button sends true as the second
            // argument of changeAdmin.
            if (v == binding.confirmButton) {
                presenter.changeAdmin(item, false)
            } else if (v == binding.cancelButton) {
                presenter.changeAdmin(item, true)
            }
        }

    }

    companion object

}
