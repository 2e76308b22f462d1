/*
 * Shows an overlay text editor driven by a Config. show stores the config and adds the fragment,
 * and onCreateView hangs the inflated view straight onto the activity's content parent with a
 * slide transition. onResume applies the config once after each activity creation, then attaches
 * SingleLineWatcher, which enables confirm and keeps the remaining count current. Confirming hands
 * the text to the listener and removes the fragment. onDestroyView closes the keyboard and
 * detaches the view with a slide.
 */
package bric.blueberry.live.ui2

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewGroupCompat
import androidx.fragment.app.FragmentManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import bric.blueberry.app.R
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.showKeyboard

open class TextEditFragment : MajorFragment() {

    override fun getLayoutRes(): Int = R.layout.layout_text_editor_super
    override fun setTitle(title: CharSequence) {}

    open fun show(fragmentManager: FragmentManager, config: Config) {
        // A call while the fragment is already added is ignored, so the first config stays in
        // place.
        if (isAdded) return
        this.config = config
        fragmentManager.beginTransaction().apply {
            add(this@TextEditFragment, "txtEditor")
            commit()
        }
    }

    open fun dismiss() {
        // Does nothing when the fragment has no manager.
        fragmentManager?.beginTransaction()?.apply {
            remove(this@TextEditFragment)
            commit()
        }
    }

    lateinit var editor: EditText
    lateinit var editTip: TextView
    lateinit var confirm: Button
    lateinit var remainCount: TextView
    private lateinit var defaultFilters: Array<InputFilter>
    private var config: Config? = null

    open fun bind(parent: View) {
        editor = parent.findViewById(R.id.editor)
        editTip = parent.findViewById(R.id.tip)
        confirm = parent.findViewById(R.id.confirm)
        remainCount = parent.findViewById(R.id.remain_count)
    }

    override fun initLayout() {
        rootView?.also { root ->
            bind(root)
            // Captured before any config changes them, so a config without a positive maxLength
            // gets the layout's own filters back.
            defaultFilters = editor.filters
            (root.findViewById<View>(R.id.panel) ?: root).setOnTouchListener(TouchConsumer)
            confirm.setOnClickListener { submitText() }
        }
    }

    private val textWatcher = SingleLineWatcher(this)
    internal val isSingleLine: Boolean get() = config?.singleLine ?: false

    internal fun refreshTextCount() {
        val textLen = editor.text.length
        val maxLen = config?.maxLength ?: -1
        // With maxLength 20 and 7 characters typed the label shows 13; a maxLength of zero or less
        // shows a single space.
        if (maxLen > 0) {
            remainCount.text = (maxLen - textLen).toString()
        } else {
            remainCount.text = " "
        }
    }

    private fun submitText() {
        config?.listener?.onConfirm(editor.text.toString())
        dismiss()
    }

    private var needRefresh = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tells onResume to apply the config; resumes without a new activity creation skip that
        // work.
        needRefresh = true
    }

    /**
     * Prefers the parent of the decor content parent, then android.R.id.content; returns null when
     * the context is not an Activity or neither view exists.
     */
    private fun getContentParent(): ViewGroup? {
        val act = context as? Activity ?: return null
        val decorParent = act.findViewById<ViewGroup>(R.id.decor_content_parent)
        decorParent?.let { return it.parent as ViewGroup }
        val content = act.findViewById<ViewGroup?>(android.R.id.content)
        content?.let { return it }
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        getContentParent()
            ?.also { gp ->
                if (view!!.layoutParams == null) {
                    ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)
                    view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
                // The transition is started before addView so the insertion is animated.
                onPreCreateView(gp)
                gp.addView(view)
            }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the config no longer holds it after the fragment is destroyed.
        config?.listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        editor.closeKeyboard()

        rootView?.also { root ->
            (root.parent as? ViewGroup)?.also { gp -> onPreDestroyView(gp) }
            root.removeFromParent()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!needRefresh) return
        needRefresh = false
        confirm.isEnabled = false
        // The watcher stays off while the text is inserted, so the initial text never enables
        // confirm.
        editor.removeTextChangedListener(textWatcher)
        config?.also {
            setTitle(it.title)
            // A positive maxLength replaces every filter with a single length filter.
            editor.filters = if (it.maxLength > 0) arrayOf(InputFilter.LengthFilter(it.maxLength)) else defaultFilters
            if (it.tip.isNotEmpty()) editTip.text = it.tip
            if (it.inputType != InputType.TYPE_NULL) editor.inputType = it.inputType

            // The watcher is only re-added after the text is set, inside the post.
            editor.post {
                editor.setText(it.text)
                // Puts the cursor after the inserted text.
                if (editor.text.isNotEmpty()) editor.setSelection(editor.text.length)
                // Queued behind the current block, so focus and keyboard come after the text is
                // set and the watcher is attached.
                editor.post {
                    editor.requestFocus()
                    editor.showKeyboard()
                }
                refreshTextCount()
                editor.addTextChangedListener(textWatcher)
            }
        }

        // Runs at once with the current text; the posted block refreshes again once the configured
        // text is in.
        refreshTextCount()

        // A view with no parent, as when no content parent was found, is never on screen, so the
        // fragment removes itself.
        if (rootView?.parent == null) {
            dismiss()
        }
    }

    protected open fun onPreDestroyView(parent: ViewGroup) {
        TransitionManager.beginDelayedTransition(parent, Slide(5))
    }

    protected open fun onPreCreateView(parent: ViewGroup) {
        TransitionManager.beginDelayedTransition(parent, Slide(5))
    }

    fun interface OnConfirmListener {
        fun onConfirm(text: String)
    }

    /**
     * Read by onResume; maxLength 0 means no limit, and TYPE_NULL keeps the layout's input type.
     */
    class Config {
        var text = ""
        var title: CharSequence = ""
        var maxLength = 0
        // Assignments are ignored; the tip always stays empty.
        var tip: CharSequence = ""
            set(value) {}
        var singleLine = false
        var inputType: Int = InputType.TYPE_NULL
        var listener: OnConfirmListener? = null
    }

    companion object

}
