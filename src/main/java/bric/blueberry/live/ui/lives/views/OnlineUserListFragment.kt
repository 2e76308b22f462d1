/*
 * A bottom panel that lists a room's online users and attaches its own root view to a
 * caller-supplied ViewGroup rather than to a fragment container. show() stores that parent in
 * config and adds the fragment by tag only. onViewCreated then animates the view into the parent,
 * and onDestroyView animates it back out and detaches it. While the fragment is active,
 * UserRoomEvent posts on RxBus remove the matching user from the adapter. Touches on the content
 * panel are consumed, and a click on the outside area calls dismiss().
 */
package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.core.view.ViewGroupCompat
import androidx.transition.Fade as d_2
import androidx.transition.Slide as m_2
import bric.blueberry.app.R
import bric.blueberry.live.event.UserRoomEvent
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.user.SimpleUserListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.subscribeFlowable
import kotlin.math.roundToInt

class OnlineUserListFragment : SimpleUserListFragment() {
    /**
     * Holds the parent ViewGroup between show() and onViewCreated(); while container is null, the
     * view is never attached anywhere.
     */
    private class ParentHolder {
        var container: ViewGroup? = null

        fun clear() {
            container = null
        }
    }

    // Consumes touches on the content panel so they don't reach the outside area.
    private object TouchBlocker : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Written by show(), read once in onViewCreated(), and cleared in onDestroyView().
     */
    private val config = ParentHolder()
    lateinit var outSide: View
    lateinit var contentPanel: View
    /**
     * Return true to consume the request and skip the default user info display.
     */
    var onShowUser: ((User, FragmentManager) -> Boolean)? = null

    /**
     * Starts a delayed transition on parent before the view is added, so the following addView
     * animates contentPanel with m_2 and outSide with d_2.
     */
    private fun onPreCreateView(parent: ViewGroup) {
        val trans = TransitionSet()
        trans.addTransition(m_2().apply {
            addTarget(contentPanel)
        })
        trans.addTransition(d_2().apply {
            addTarget(outSide)
        })
        TransitionManager.beginDelayedTransition(parent, trans)
    }

    /**
     * Called just before the root view is detached, so the removal is animated with the same m_2
     * and d_2 targets as the entry.
     */
    private fun onPreDestroyView(parent: ViewGroup) {
        val trans = TransitionSet()
        trans.addTransition(m_2().apply {
            addTarget(contentPanel)
        })
        trans.addTransition(d_2().apply {
            addTarget(outSide)
        })
        TransitionManager.beginDelayedTransition(parent, trans)
    }

    /**
     * Does nothing while fragmentManager is null, for example when the fragment is not added.
     */
    fun dismiss() {
        fragmentManager?.let { fm ->
            fm.beginTransaction().also { ft ->
                ft.remove(this@OnlineUserListFragment)
            }.commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Forces the visible hint to true.
        userVisibleHint = true
        // bindToLifecycle() ties the subscription to this fragment's lifecycle, and observeOn
        // moves delivery to the main thread before the adapter is changed.
        RxBus.default.asFlowableOfType(UserRoomEvent::class.java).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeFlowable(
            onNext = { event ->
                adapter?.also { vm ->
                    val idx = vm.items?.indexOfFirst {
                        // Matches on User equality, and only the first match is removed; a user
                        // not in the list is ignored because idx stays -1.
                        it == event.user
                    } ?: -1
                    if (idx != -1) {
                        vm.removeItemAt(idx)
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the parent reference so a later show() must supply a new one.
        config.clear()
        rootView?.also { self ->
            self.parent?.also { p ->
                if (p is ViewGroup) {
                    // The transition starts only when the current parent is a ViewGroup; the view
                    // is detached either way.
                    onPreDestroyView(p)
                }
            }

            // The view must be removed by hand because show() adds the fragment without a
            // container id, so FragmentManager never attached it.
            self.removeFromParent()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a container from show(), the created view stays unattached and nothing is shown.
        config.container?.also { container ->
            rootView?.also { self ->
                if (self.layoutParams == null) {
                    (self as ViewGroup).also {
                        // A missing layoutParams means the view was never given a parent. It is
                        // made a transition group and sized to match the parent in both
                        // directions, since -1 is MATCH_PARENT.
                        ViewGroupCompat.setTransitionGroup(it, true)
                        it.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    }
                }
                // Must run before addView so the addition is captured by the delayed transition.
                onPreCreateView(container)
                container.addView(self)
            }
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_online_users
    }

    override fun initLayout() {
        rootView?.also { v ->
            contentPanel = v.findViewById(R.id.contentPanel)
            // refresher and list are assigned here, before super.initLayout() runs below.
            refresher = v.findViewById(R.id.refresher)
            list = v.findViewById(R.id.list)

            outSide = v.findViewById(R.id.touch_outside)

            // Caps the list area at 65% of screen height; for example, a 2000 px screen gives
            // round(1300.0) = 1300 px.
            refresher.layoutParams?.also { lp ->
                lp.height = (ScreenLayout.instance.screenHeight * 0.65f).roundToInt()
                refresher.layoutParams = lp
                refresher.requestLayout()
            }
        }
        super.initLayout()

        // Keeps touches on the panel from falling through to outSide, whose click dismisses the
        // fragment.
        contentPanel.setOnTouchListener(TouchBlocker)
        outSide.setOnClickListener {
            dismiss()
        }
    }

    override fun showUserInfo(user: User, fm: FragmentManager) {
        // A null callback counts as not handled.
        val suc = onShowUser?.invoke(user, fm) ?: false
        if (!suc) {
            super.showUserInfo(user, fm)
        }
    }

    fun show(fm: FragmentManager, parent: ViewGroup) {
        // Both checks stop a second add: one for a fragment already registered under "onlineU",
        // one for this instance already being added.
        if (fm.findFragmentByTag("onlineU") != null) {
            return
        }
        if (isAdded) {
            return
        }
        // Stored before the commit, because onViewCreated reads it once the transaction runs.
        config.container = parent
        fm.beginTransaction().also { ft ->
            ft.add(this, "onlineU")
        }.commit()
    }

    companion object
}
