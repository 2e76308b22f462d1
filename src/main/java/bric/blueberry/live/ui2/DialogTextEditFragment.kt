/*
 * Shows a text editor as a dialog panel. It picks a dark or light layout, and animates the panel's
 * bounds while fading the outside-touch area when the view is added or removed. It sizes the panel
 * to the screen width less a margin, and dismisses on a cancel or outside tap. bind looks up the
 * title, cancel and outside views, and initLayout then wires them, so bind has to run first.
 */
package bric.blueberry.live.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import bric.blueberry.app.R
import lib.android.util.DpUtil

/**
 * Text edit fragment shown as a dialog panel, closed by the cancel button or a touch outside.
 */
open class DialogTextEditFragment : TextEditFragment() {

    companion object {
        fun create(): DialogTextEditFragment {
            val dialog = DialogTextEditFragment()
            // Only instances built through create() use the light layout; a plain constructor
            // keeps the dark default held in layoutRes.
            dialog.layoutRes = R.layout.layout_text_editor_light
            return dialog
        }
    }

    lateinit var titleText: TextView
    lateinit var cancel: View
    lateinit var outside: View

    private var layoutRes: Int = R.layout.layout_text_editor_dark
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun onPreCreateView(parent: ViewGroup) {
        // beginDelayedTransition animates the view changes that follow. ChangeBounds moves every
        // view except touch_outside, and touch_outside only fades, so the outside area fades in
        // instead of moving with the panel.
        TransitionManager.beginDelayedTransition(parent, TransitionSet().also {s ->
            s.addTransition(
                    androidx.transition.ChangeBounds()
                            .also { it.excludeTarget(R.id.touch_outside, true)}
            )
            s.addTransition(androidx.transition.Fade().also { it.addTarget(R.id.touch_outside) })
        })
    }

    override fun onPreDestroyView(parent: ViewGroup) {
        // This is the same transition set as onPreCreateView, started before the views are removed
        // so the panel leaves with the same animation.
        TransitionManager.beginDelayedTransition(parent, TransitionSet().also {s ->
            s.addTransition(
                    androidx.transition.ChangeBounds()
                            .also { it.excludeTarget(R.id.touch_outside, true)}
            )
            s.addTransition(androidx.transition.Fade().also { it.addTarget(R.id.touch_outside) })
        })
    }

    override fun initLayout() {
        super.initLayout()
        rootView?.also {
            it.findViewById<View>(R.id.panel).also { panel ->

                panel?.layoutParams?.apply {
                    // This leaves a 20 dp margin on each side. For example, if screenWidth() gives
                    // 1080 and 20 dp converts to 60 px, the panel is 1080 − 120 = 960 px wide.
                    width = ScreenLayout.DividerHelper.screenWidth() -
                            DpUtil.dpToPx(panel.context, 20) *
                            2
                    // Assigning the params back makes the view pick up the changed width, and
                    // requestLayout then schedules a new layout pass.
                    panel.layoutParams = this
                    panel.requestLayout()
                }
            }

            // cancel and outside are lateinit, so reaching this before bind has set them throws
            // UninitializedPropertyAccessException.
            cancel.setOnClickListener { dismiss() }
            outside.setOnClickListener { dismiss() }
        }
    }

    override fun bind(parent: View) {
        super.bind(parent)

        parent.also {
            titleText = it.findViewById<TextView>(R.id.title)
            cancel = it.findViewById(R.id.cancel)

            outside = it.findViewById(R.id.touch_outside)
        }
    }

    override fun setTitle(title: CharSequence) {
        titleText.text = title
    }
}
