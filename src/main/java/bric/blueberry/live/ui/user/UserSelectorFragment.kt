/*
 * Shows a dimmed overlay with a bottom panel listing users inside a caller-supplied host view, and
 * reports the tapped user, or null, to a listener. show stores the host and listener and commits
 * the fragment under a fixed tag; initLayout wires the listeners and adds the root view to the
 * host with a slide and fade transition, and onDestroyView reverses that. The presenter given
 * through setPresenter loads pages, and fillData and updateFollowState push the results into the
 * adapter. Tapping a row or the dimmed area removes the fragment and then calls the listener.
 */
package bric.blueberry.live.ui.user

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.TransitionManager
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.DividerHelper
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.view
import xyz.welnolix.android.base.app.MajorFragment

class UserSelectorFragment : MajorFragment(), UserListView, SwipeRefreshLayout.OnRefreshListener {

    /** 父控件 */
    private var host: ViewGroup? = null

    private var listener: OnUserSelectedListener? = null

    private lateinit var outSide: View

    private lateinit var refresher: SwipeRefreshLoadingStateLayout

    private lateinit var list: RecyclerView

    private var adapter: UserListContract.SimpleUserAdapter? = null

    /**
     * Must be set through setPresenter before onActivityCreated, which calls loadUserList on it;
     * otherwise the lateinit access throws.
     */
    private lateinit var presenter: BlackUserView

    /**
     * Commits the removal of this fragment, which leads to onDestroyView detaching the layout,
     * then reports the choice; with no fragment manager only the listener is called. Null means
     * the overlay was closed without a pick.
     */
    private fun internalDismiss(user: User?) {
        fragmentManager?.apply {
            beginTransaction().run {
                remove(this@UserSelectorFragment)
                commit()
            }
        }

        listener?.onUserSelected(user)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Requests the first page as a refresh.
        presenter.loadUserList(true)
    }

    override fun getLayoutRes(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 将布局从父控件中删除
        host?.let {
            TransitionManager.beginDelayedTransition(it, TransitionSet().apply {
                addTransition(Slide().apply {
                    excludeTarget(outSide, true)
                    addTarget(refresher)
                })

                addTransition(Fade().apply {
                    addTarget(outSide)
                })
            })

            // The transition started just above animates this removal: the panel slides out while
            // the dim layer fades.
            it.removeView(rootView)
        }
    }

    override fun initLayout() {
        refresher.apply {
            setOnRefreshListener(this@UserSelectorFragment)
        }

        outSide.setOnClickListener {
            // 关闭界面
            dismiss()
        }

        // Consumes every touch on the panel so it never falls through to the dim view beneath it,
        // whose click closes the overlay.
        refresher.setOnTouchListener(ConsumeTouchListener)

        // 设置动画效果，并将布局加入到父控件中
        host?.let {
            TransitionManager.beginDelayedTransition(it, TransitionSet().apply {
                addTransition(Slide().apply {
                    excludeTarget(outSide, true)
                    addTarget(refresher)
                })

                addTransition(Fade().apply {
                    addTarget(outSide)
                })
            })

            it.addView(rootView, FrameLayout.LayoutParams(matchParent, matchParent))
        }

        object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                // Skips while a request is still in flight, so scrolling near the end does not
                // fire duplicate page loads.
                if (!presenter.isLoading()) {
                    presenter.loadUserList(false)
                }
            }
        }.apply {
            attachToRecyclerView(list)
        }
    }

    fun dismiss() {
        internalDismiss(null)
    }

    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            v.onTouchEvent(event)
            return true
        }
    }

    private inner class UserHolder(itemView: View) : UserViewHolder2(itemView), View.OnClickListener {
        init {
            followButton?.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // NO_POSITION occurs while the holder is being laid out or removed, so such clicks are
            // dropped.
            adapterPosition.takeIf {
                it != RecyclerView.NO_POSITION
            }?.let { p: Int ->
                adapter?.getItemAt(p)?.let {
                    when (v) {
                        // The follow button asks the presenter to flip the follow state; a row tap
                        // closes the overlay with that user.
                        followButton -> presenter.changeUserFollow(it, !it.isSub)
                        this.itemView -> internalDismiss(it)
                    }
                }
            }
        }

        override fun bind(data: User, holderNumber: Int) {
            super.bind(data, holderNumber)

            followButton?.visibility = View.GONE // 不需要关注
        }
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return AnkoContext.create(context!!, container, false).apply {
            frameLayout {
                outSide = view {
                    id = R.id.touch_outside
                    // Alpha 0x90 (144 of 255, about 56%) over black dims the host content behind
                    // the panel.
                    backgroundColor = (0x90 shl 24) or (0x000000)
                }.lparams(matchParent, matchParent)

                refresher = customView<SwipeRefreshLoadingStateLayout> {
                    list = RecyclerView(context).apply {
                        id = R.id.list
                        topPadding = DividerHelper.divider()
                        bottomPadding = DividerHelper.divider()
                        clipToPadding = false
                        fitsSystemWindows = true
                        layoutParams = SwipeRefreshLoadingStateLayout.LayoutParams(matchParent, matchParent)
                        backgroundColor = Color.WHITE
                    }
                    addView(list)
                }.lparams(matchParent, (DividerHelper.screenHeight() * .75f).toInt()) {
                    gravity = Gravity.BOTTOM
                }
            }
        }.view
    }

    override fun fillData(refresh: Boolean, data: MutableList<User>) {
        // The first delivered page creates the adapter with its data whatever refresh says; later
        // calls append a page or, on refresh, replace the list. With no context the page is
        // dropped and the adapter stays null.
        if (adapter == null) {
            context?.let {
                UserListContract.SimpleUserAdapter(it, data) { inflater, parent ->
                    UserHolder(
                            inflater.inflate(R.layout.item_user_follow, parent, false))
                }.apply {
                    list.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                    list.adapter = this
                    (list.itemAnimator as? SimpleItemAnimator)?.apply {
                        // Stops notifyItemChanged in updateFollowState from cross-fading the row.
                        supportsChangeAnimations = false // 不使用默认的闪烁效果
                    }

                    adapter = this
                }
            }
        } else if (!refresh) {
            adapter!!.addItems(data)
        } else {
            adapter!!.setItems(data)
        }
    }

    /**
     * Sets the flag on the given user, finds the equal item in the adapter, copies state into it
     * via sync and redraws only that row; if no item matches, the return leaves the method.
     */
    override fun updateFollowState(user: User, followed: Boolean) {
        adapter?.apply {
            user.isSub = followed

            val p = items?.indexOfFirst {
                it == user
            } ?: -1

            if (p == -1) {
                return
            }

            items?.get(p)?.sync(user)

            notifyItemChanged(p)
        }
    }

    override fun onRefresh() {
        presenter.loadUserList(true)
    }

    override fun setPresenter(presenter: BlackUserView) {
        this.presenter = presenter
    }

    override fun startLoading() {
        UiHelper.bindLoadingState(refresher, adapter)
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(refresher, withError, adapter)
    }

    fun show(fragmentManager: FragmentManager, host: ViewGroup?, listener: OnUserSelectedListener) {
        // 已经显示了
        if (isAdded) {
            return
        } // 已经显示了

        if ((fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null)) {
            return
        }

        // Stored before committing because initLayout reads host and the dismiss path reads
        // listener.
        this.host = host
        this.listener = listener

        fragmentManager.beginTransaction().run {
            this.add(this@UserSelectorFragment, FRAGMENT_TAG)
            commit()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "userSelector"
    }

    interface OnUserSelectedListener {
        /** 选中用户了  */
        fun onUserSelected(user: User?)
    }
}
