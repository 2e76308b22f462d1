/*
 * Shows room cards in a swipe-refresh list built on AbsRoomListFragment, registering a binder for
 * AnchorCard rows whose click runs the card's action. A RoomListPresenter is created on first
 * creation, p is subscribed once the activity exists and unsubscribed when the view is destroyed,
 * and the first time the fragment becomes visible it refreshes. After each page is filled, cards
 * that lack an anchor user are loaded in the background and only their rows are redrawn.
 */
package bric.blueberry.live.ui.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import bric.blueberry.app.binding.MixLivesBinding as LayoutMixLivesBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.AnchorCard
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.AbsRoomListFragment
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.multitype.RoomItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.view.shape.SpaceDrawable

open class MixLivesFragment : AbsRoomListFragment() {


    private lateinit var binding: LayoutMixLivesBinding

    override fun initListLayout() {
        super.initListLayout()
        // The divider is drawn with a SpaceDrawable, so rows are separated by blank space of twice
        // itemSpacing rather than a line.
        list.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL).apply {
            setDrawable(SpaceDrawable(ScreenLayout.itemSpacing * 2))
        })
    }

    override fun registerAdapterTypes() {
        super.registerAdapterTypes()
        registerMiscellViewBinder(adapter)
    }

    /**
     * Open so subclasses can register a different binder for AnchorCard or add more row types.
     */
    protected open fun registerMiscellViewBinder(adapter: MultiTypeAdapter) {
        adapter.register(AnchorCard::class.java, RoomItemViewBinder(::joinRoom))
    }

    override fun onCreateRootBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding? {
        // Inflated without attaching to the container. The binding's swipe refresh layout and
        // recycler view become the fragment's refresher and list.
        return LayoutMixLivesBinding.inflate(inflater, container, false).also {
            binding = it
            refresher = it.swipeRefreshLayout
            list = it.recyclerView
        }
    }

    override fun joinRoom(position: Int) {
        // Rows that are not AnchorCard, or cards with a null action, do nothing. Without an
        // activity the app context is used instead.
        adapter.items[position]?.let { (it as? AnchorCard)?.action }?.let {
            AppDep.instance.actionProcessor.process(activity ?: AppDep.instance.context, it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with the unsubscribe in onDestroyView, so p is subscribed only while the view
        // exists.
        p.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        p.unsubscribe()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first load waits until the fragment is first shown to the user.
        onRefresh()
    }

    override fun fillData(refresh: Boolean, data: MutableList<Any>) {
        super.fillData(refresh, data)

        // super.fillData has already added data, so new rows start at itemCount minus data.size.
        // For example, 24 rows after adding 12 puts the first new row at position 12.
        val itemStart = adapter.itemCount - data.size

        // Load missing anchor users in the background and refresh their rows.
        viewScope.launch(Dispatchers.Default) {
            for (i in data.indices) {
                // Uses continue rather than break. Once the view scope is cancelled, the remaining
                // iterations simply do no work.
                if (!isActive) continue

                var r = data[i] as? AnchorCard ?: continue

                if (r.anchorUser != null) continue

                var anchorUser: User? = null

                try {
                    // Any failure is swallowed, and that card keeps a null anchorUser and is not
                    // redrawn.
                    anchorUser = UserRepo.getUser(r.uid).awaitSingle()
                } catch (ignored: Exception) {

                }

                if (anchorUser == null) {
                    continue
                }

                r.anchorUser = anchorUser

                // The card is updated on the background dispatcher, but the adapter is only
                // notified on the main thread.
                withContext(Dispatchers.Main) {
                    adapter.notifyItemChanged(itemStart + i)
                }
            }
        }
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        // Runs only on first creation, so the presenter is not created again when the view is
        // rebuilt.
        RoomListPresenter(this)
    }
}
