/*
 * A fragment base that shows a subclass's content as a bottom panel over an outside area, inserted
 * by hand into a caller-given ViewGroup instead of a container id. show records the parent and
 * adds the fragment; onCreateRootView wraps the subclass view in the sheet layout; onViewCreated
 * attaches that root to the recorded parent under a slide-and-fade transition. Tapping outside
 * calls dismiss, and onDestroyView runs the same transition and detaches the root. The parent must
 * be recorded by show before the view is created, or the root is never attached.
 */
package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewGroupCompat as u
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Fade as d_2
import androidx.transition.Slide as m_2
import bric.blueberry.app.R
import bric.blueberry.live.ui2.ScreenLayout
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.removeFromParent
import kotlin.math.roundToInt

abstract class LiveBottomSheetFragment : MajorFragment() {

    /**
     * Holds the parent passed to show until onViewCreated uses it; it is cleared when the view is
     * destroyed.
     */
    private class ContainerHolder {
        private var container: ViewGroup? = null
        fun setContainer(container: ViewGroup) {
            this.container = container
        }

        fun getContainer(): ViewGroup? = container

        fun clear() {
            container = null
        }
    }

    private val holder = ContainerHolder()

    lateinit var outSide: View
    lateinit var contentPanel: View

    override fun getLayoutRes(): Int = 0
    abstract fun onCreateBottomContent(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val bg =
            inflater.inflate(R.layout.layout_bottom_sheet_container, container, false) as ViewGroup
        // The sheet layout is passed as parent so the subclass can inflate with its layout params;
        // removeFromParent undoes any attach the subclass did itself.
        val contentView = onCreateBottomContent(inflater, bg)
        if (contentView != null) {
            contentView.id = R.id.contentPanel
            contentView.removeFromParent()
            // A minimum height of zero is the signal to use a fixed share of the screen instead of
            // wrapping content.
            val height = contentView.minimumHeight
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.BOTTOM
            // Without a minimum height, take 70% of the screen height
            if (height == 0) {
                // For example, a 2000 px screen height gives 1400 px.
                params.height = (ScreenLayout.getScreenHeight() * 0.7f).roundToInt()
            }
            bg.addView(contentView, params)
        }
        return bg
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        userVisibleHint = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holder.clear()
        // The parent is read from the root itself, since the holder was just cleared; the
        // transition starts before the removal so the removal is animated.
        val container = rootView?.parent as? ViewGroup?
        if (container != null) onPreDestroyView(container)
        rootView?.removeFromParent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        holder.getContainer()?.also { container ->
            val rootView = rootView
            if (rootView != null) {
                // Params are set only when the root has none, giving it full size in the parent
                // and marking it as one transition group.
                if (rootView.layoutParams == null) {
                    val group = rootView as ViewGroup
                    u.setTransitionGroup(group, true)
                    group.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                // The delayed transition must start before addView so the insertion animates.
                onPreCreateView(container)
                container.addView(rootView)
            }
        }
    }

    override fun initLayout() {
        rootView?.also {
            // Throws if either id is missing, e.g. when onCreateBottomContent returned null and
            // the layout has no contentPanel.
            contentPanel = it.findViewById(R.id.contentPanel)!!
            outSide = it.findViewById(R.id.touch_outside)!!
        }
        contentPanel.setOnTouchListener { _, _ ->
            // Consume touches on the content so they don't reach the outside view
            true
        }
        outSide.setOnClickListener { dismiss() }
    }

    fun dismiss() {
        // Does nothing when the fragment is not attached to a manager.
        fragmentManager?.also { fm ->
            fm.beginTransaction().also { ft ->
                ft.remove(this)
                ft.commit()
            }
        }
    }

    /**
     * Slide defaults to the bottom edge, so the panel rises while the outside fades.
     */
    private fun onPreCreateView(parent: ViewGroup) {
        val transitionSet = TransitionSet()
        val contentTransition = m_2().apply {
            addTarget(contentPanel)
        }
        transitionSet.addTransition(contentTransition)
        val outSideTransition = d_2().apply {
            addTarget(outSide)
        }
        transitionSet.addTransition(outSideTransition)
        TransitionManager.beginDelayedTransition(parent, transitionSet)
    }

    /**
     * The same set as onPreCreateView; the direction follows from the views leaving rather than
     * appearing.
     */
    private fun onPreDestroyView(parent: ViewGroup) {
        val transitionSet = TransitionSet()
        val contentTransition = m_2().apply {
            addTarget(contentPanel)
        }
        transitionSet.addTransition(contentTransition)
        val outSideTransition = d_2().apply {
            addTarget(outSide)
        }
        transitionSet.addTransition(outSideTransition)
        TransitionManager.beginDelayedTransition(parent, transitionSet)
    }

    fun show(fm: FragmentManager, parent: ViewGroup, tag: String) {
        // A taken tag or an already added fragment returns early, so the recorded parent is not
        // overwritten.
        if (fm.findFragmentByTag(tag) != null) {
            return
        }
        if (isAdded) {
            return
        }
        holder.setContainer(parent)
        fm.beginTransaction().also { ft ->
            ft.add(this, tag)
            ft.commit()
        }
    }
}
