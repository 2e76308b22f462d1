/*
 * Drives the popup from its presenter. onActivityCreated makes or reuses the presenter and
 * subscribes it, pages arrive through showItems into items, and the adapter draws items in a
 * three-column grid. events carries only the view's destruction, which ends streams bound with
 * bindToLifecycle before the presenter is unsubscribed. sayHello reads the ticks from items, not
 * from the views.
 */
package bric.blueberry.live.ui.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.binding.GiftUserItemBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.User
import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.ui.lives.views.GiftUserItem
import bric.blueberry.live.ui.lives.views.GiftUserViewHolder
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.RxLifecycle
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment

/**
 * A popup that recommends anchors to greet: the recommended users in a grid of three, all ticked;
 * tapping one unticks or ticks it; "talk" says hello to the ticked ones (HelloManager) and
 * closes; "cancel" closes. Subclasses give the layout (list, cancel and talk views).
 */
abstract class UserRecommPopup : DialogFragment(), UserRecommContract.View {

    /**
     * Set only through setPresenter; reading it before the presenter's constructor has called that
     * throws.
     */
    private lateinit var presenter: UserRecommContract.Presenter
    /**
     * Backs the adapter, and each item's selected flag is the tick that sayHello reads.
     */
    private val items = ArrayList<GiftUserItem>()
    private val adapter = Adapter()
    /**
     * Replays its latest event to late subscribers, and here it only ever gets DESTROY_VIEW.
     */
    private val events = BehaviorSubject.create<FragmentEvent>()

    /** Inflates the popup's layout and returns its root with the list, cancel and talk views. */
    protected abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): Views

    protected class Views(val root: View, val list: RecyclerView, val cancel: Button, val talk: Button)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = inflate(inflater, container)
        /**
         * Nine users fill three rows of three.
         */
        views.list.layoutManager = GridLayoutManager(views.root.context, 3)
        views.list.adapter = adapter
        views.cancel.setOnClickListener { dismissAllowingStateLoss() }
        views.talk.setOnClickListener { sayHello() }
        return views.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A presenter kept from an earlier view is reused rather than replaced. The new one's
        // result is discarded because its constructor hands it over through setPresenter.
        if (!::presenter.isInitialized) UserRecommendPresenter(this)
        presenter.subscribe()
    }

    override fun onDestroyView() {
        // Emitted before super and unsubscribe so that bound streams stop before the view goes
        // away.
        events.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
        presenter.unsubscribe()
    }

    private fun sayHello() {
        // Uids are taken now, on the main thread, so later changes to items cannot reach the loop.
        val targets = items.filter { it.selected.get() }.map { it.user.uid }
        // The greetings outlive the popup: they run on the app's lifetime, not the dialog's.
        kotlinx.coroutines.GlobalScope.launch {
            for (uid in targets) {
                try {
                    HelloManager.sayHello(uid)
                } catch (e: Exception) {
                    // a failed greeting does not stop the others
                }
            }
        }
        // Closes at once, without waiting for the greetings.
        dismissAllowingStateLoss()
    }

    override fun setPresenter(presenter: UserRecommContract.Presenter) {
        this.presenter = presenter
    }

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(events, FragmentEvent.DESTROY_VIEW)

    override fun showItems(refresh: Boolean, items: List<User>) {
        if (refresh) this.items.clear()
        // Every new user starts ticked. A refresh with 9 users leaves 9 items, and a following
        // page of 9 makes 18.
        items.mapTo(this.items) { GiftUserItem(it).apply { selected.set(true) } }
        adapter.notifyDataSetChanged()
    }

    /**
     * Only an error with nothing shown closes the popup. An end without error, or an error after
     * some items arrived, leaves it open.
     */
    override fun onTerminated(isError: Boolean, e: Throwable?) {
        // Nothing to recommend: the popup has no use.
        if (isError && items.isEmpty()) dismissAllowingStateLoss()
    }

    override fun onCompleted() {
    }

    private inner class Adapter : RecyclerView.Adapter<GiftUserViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftUserViewHolder {
            val binding = GiftUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The holder is the click listener for the whole row.
            return GiftUserViewHolder(binding).also { binding.root.setOnClickListener(it) }
        }

        override fun onBindViewHolder(holder: GiftUserViewHolder, position: Int) {
            val item = items[position]
            holder.binding.setViewModel(item)
            holder.binding.nameCheck.text = item.user.name
            AppDep.appc.imageLoader().load(item.user.avatarUrl).circleCrop().into(holder.binding.avatar)
            // Applies the bound values now rather than on the next frame, so a recycled row never
            // shows the previous user.
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        internal fun showOnce(fm: FragmentManager, tag: String, create: () -> UserRecommPopup) {
            // Skips when a fragment with this tag is already added, or when state is saved, since
            // show would then throw.
            if (fm.findFragmentByTag(tag) != null || fm.isStateSaved) return
            create().show(fm, tag)
        }
    }
}
