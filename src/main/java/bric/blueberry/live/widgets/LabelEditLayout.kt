/*
 * Builds a horizontal row with a label on the left and a single-line edit field that takes the
 * remaining width, configured from XML attributes. The init block reads the styled attributes,
 * creates both child views with their appearance, hint, text and input type, and sets the row's
 * padding and gravity. After inflation, bindChildren collects the children present at that point,
 * clears the row, adds the label and edit field first and then re-adds the collected views after
 * them. Callers read the typed text through editText or reach the field itself through editView.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import bric.blueberry.app.R

open class LabelEditLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val mLabel: AppCompatTextView
    private val mEditText: AppCompatEditText
    /**
     * Falls back to an empty string when the field reports null text, so callers never get null.
     */
    val editText: CharSequence
        get() = mEditText.text ?: ""
    val editView: EditText
        get() = mEditText

    /**
     * A theme res of 0 returns the view's own context unchanged; any other id is wrapped in a
     * ContextThemeWrapper so views built from it pick up that style.
     */
    internal fun wrapContextWithTheme(themeRes: Int): Context {
        return if (themeRes == 0) {
            context
        } else ContextThemeWrapper(context, themeRes)
    }

    /**
     * -1 is the "unset" marker used for resource ids in init, e.g. resDefault(-1, x) gives x and
     * resDefault(5, x) gives 5.
     */
    internal fun resDefault(res: Int, defaultRes: Int): Int {
        return if (res == -1) defaultRes else res
    }

    /**
     * The label and edit field are created in init but not attached there, so this is what puts
     * them into the row; it runs from onFinishInflate, after XML children exist.
     */
    protected fun bindChildren() {
        val childCount = childCount
        var extalViews: ArrayList<View>? = null
        if (childCount > 0) {
            for (i in 0..childCount - 1) {
                val v = getChildAt(i)
                if (v !== mEditText || v !== mLabel) {
                    if (extalViews == null) extalViews = ArrayList(2)
                    extalViews.add(v)
                }
            }
            // Clearing first places the label at index 0 and the edit field at index 1 whatever
            // the XML order was.
            removeAllViews()
        }
        val resources = resources
        val d = resources.displayMetrics

        // Add label
        val labelLp = generateDefaultLayoutParams()
        labelLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        labelLp.gravity = Gravity.CENTER_VERTICAL
        // 12dp gap converted to pixels, e.g. density 2.0 gives 24 px.
        labelLp.rightMargin = (12 * d.density).toInt()
        addView(mLabel, labelLp)

        // add editText
        val editTextLp = generateDefaultLayoutParams()
        editTextLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Width 0 with weight 1 makes the edit field fill whatever width the label and trailing
        // views leave.
        editTextLp.width = 0
        editTextLp.weight = 1f
        addView(mEditText, editTextLp)

        // add external view
        if (extalViews != null) {
            for (v in extalViews) {
                // Re-added views keep the layout params they had from inflation and follow the
                // edit field in their collected order.
                addView(v)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindChildren()
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; INVISIBLE matches what lel__bindEditor=false sets at
     * construction.
     */
    fun setEditorVisiable(visiable: Int) {
        mEditText.visibility = visiable
    }

    init {
        // Attributes are read once and recycled before any view is built; -1 marks an absent
        // resource id or input type.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelEditLayout)

        val labelTextAppearance = a.getResourceId(R.styleable.LabelEditLayout_lel__labelTextAppearance, -1)
        val editTextAppearance = a.getResourceId(R.styleable.LabelEditLayout_lel__editTextAppearance, -1)
        val editHint = a.getString(R.styleable.LabelEditLayout_lel__editHint)
        val labelText = a.getString(R.styleable.LabelEditLayout_lel__labelText)
        val inputType = a.getInt(R.styleable.LabelEditLayout_android_inputType, -1)
        val bindEditor = a.getBoolean(R.styleable.LabelEditLayout_lel__bindEditor, true)
        a.recycle()


        // Edit

        val textAppearance = R.style.Lel__TextAppearance
        val textAppearanceWrapper = wrapContextWithTheme(resDefault(-1, textAppearance))
        mEditText = AppCompatEditText(textAppearanceWrapper)
        // Zero min height, no background and a single line strip the default EditText box so the
        // field sits flush beside the label.
        mEditText.setMinHeight(0)
        mEditText.setBackground(null)
        mEditText.setSingleLine()
        if (inputType != -1)
            mEditText.setInputType(inputType)
        // INVISIBLE keeps the field's space in the row, so the label does not move.
        if (!bindEditor) {
            mEditText.visibility = View.INVISIBLE
        }

        // Label

        val labelWrapper = wrapContextWithTheme(resDefault(-1, textAppearance))
        mLabel = AppCompatTextView(labelWrapper)
        mLabel.gravity = Gravity.CENTER
        mLabel.minHeight = 0
        // Explicit appearances from XML are applied after the themed defaults, so they override
        // them.
        if (labelTextAppearance != -1) {
            mLabel.setTextAppearance(context, labelTextAppearance)
        }
        if (editTextAppearance != -1) {
            mEditText.setTextAppearance(context, editTextAppearance)
        }

        if (!TextUtils.isEmpty(editHint)) {
            mEditText.hint = editHint
        }
        if (!TextUtils.isEmpty(labelText)) {
            mLabel.text = labelText
        }
        orientation = HORIZONTAL
        val d = resources.displayMetrics.density
        val padding = (12 * d).toInt()
        setPadding(padding, 0, padding, 0)
        gravity = Gravity.CENTER_VERTICAL
        // With baseline alignment off, children are positioned only by the CENTER_VERTICAL
        // gravity.
        isBaselineAligned = false
    }
}
