/*
 * Shows a paged, pull-to-refresh list of users and passes row clicks to a presenter. The view is
 * built in code as a loading-state refresh layout that wraps a RecyclerView. Pull-to-refresh and
 * scrolling to the end both call presenter.loadUserList, with true for a refresh and false for the
 * next page. The presenter answers through fillData, startLoading, stopLoading and
 * updateFollowState. setPresenter must be called before onActivityCreated, because subscribe runs
 * there and unsubscribe runs in onDestroyView.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.topPadding
import xyz.welnolix.android.base.app.MajorFragment

open class SimpleUserListFragment : MajorFragment(), UserListView, SwipeRefreshLayout.OnRefreshListener {

    // The setter is renamed on the JVM so it does not clash with setPresenter(presenter).
    protected lateinit var presenter: BlackUserView
        @JvmName("_setP") set
    protected var adapter: UserListContract.SimpleUserAdapter? = null
    lateinit var refresher: SwipeRefreshLoadingStateLayout
    lateinit var list: RecyclerView

    /**
     * Returns 0 because the view hierarchy comes from onCreateRootView.
     */
    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // context!! throws if the fragment is not attached when the view is created.
        return AnkoContext.create(context!!, container, false).apply {
            refresher = customView<SwipeRefreshLoadingStateLayout> {
                list = RecyclerView(context).apply {
                    id = R.id.list
                    topPadding = ScreenLayout.DividerHelper.listPadding()
                    bottomPadding = ScreenLayout.DividerHelper.listPadding()
                    // With clipToPadding off, rows can scroll into the top and bottom padding.
                    clipToPadding = false
                    fitsSystemWindows = true
                    layoutParams = SwipeRefreshLoadingStateLayout.LayoutParams(matchParent, matchParent)
                }
                addView(list)
            }
        }.view
    }

    override fun initLayout() {
        refresher.setOnRefreshListener(this)

        object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                // The isLoading check stops repeated end-of-list callbacks from starting
                // overlapping page loads.
                if (!presenter.isLoading()) {
                    presenter.loadUserList(false)
                }
            }
        }.attachToRecyclerView(list)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first load is a refresh, so the list starts from the first page.
        presenter.loadUserList(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    override fun startLoading() {
        UiHelper.bindLoadingState(refresher, adapter)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(refresher, withError, adapter)
    }

    override fun onRefresh() {
        presenter.loadUserList(true)
    }

    open fun showUserInfo(user: User, fm: FragmentManager) {
        val ctx = context!!
        Intents.showUserInfo(ctx, user.id)
    }

    override fun fillData(refresh: Boolean, data: MutableList<User>) {
        val adapter = adapter
        if (adapter == null) {
            // If the fragment is detached, this page is dropped and adapter stays null, so the
            // next fillData tries to build it again.
            val ctx = context ?: return
            val newAdapter = buildAdapter(ctx, data)
            list.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            list.adapter = newAdapter
            (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            this.adapter = newAdapter
        } else if (!refresh) {
            adapter.addItems(data)
        } else {
            adapter.setItems(data)
        }
    }

    /**
     * Subclasses can override this to use another row layout or holder. A null result leaves
     * adapter null, so every later fillData builds again.
     */
    protected open fun buildAdapter(context: Context, data: MutableList<User>): UserListContract.SimpleUserAdapter? {
        return UserListContract.SimpleUserAdapter(context, data) { inflater, parent ->
            UserHolder(inflater.inflate(R.layout.item_user_follow, parent, false))
        }
    }

    override fun setPresenter(presenter: BlackUserView) {
        this.presenter = presenter
    }

    override fun updateFollowState(user: User, followed: Boolean) {
        val adapter = adapter ?: return
        // The list is searched with equals, so a matching item that is a different instance gets
        // its state copied from user through sync. The index is -1 both when items is null and
        // when nothing matches.
        user.isSub = followed
        val targetIndex = adapter.items?.indexOfFirst {
            it == user
        } ?: -1
        if (targetIndex == -1) {
            return
        }
        val item = adapter.items?.get(targetIndex)
        item?.sync(user)
        adapter.notifyItemChanged(targetIndex)
    }

    private inner class UserHolder(itemView: View) : UserViewHolder2(itemView), View.OnClickListener {

        init {
            followButton?.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // -1 means the holder has no adapter position, for example while its row is being
            // removed, so the click is ignored.
            if (position == -1) {
                return
            }
            val adapter = adapter ?: return
            val user = adapter.getItemAt(position) as User? ?: return
            when (v) {
                followButton -> {
                    // Asks for the opposite of the current isSub. The row itself changes only
                    // through updateFollowState.
                    presenter.changeUserFollow(user, !user.isSub)
                }
                itemView -> {
                    // If fragmentManager is null, the click does nothing.
                    showUserInfo(user, fragmentManager ?: return)
                }
            }
        }
    }
}
