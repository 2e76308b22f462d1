/*
 * Builds a horizontal row: a label, then either a content text view or a stretching spacer, then
 * an optional right-arrow icon, all created in init from XML attributes. After inflation, if the
 * row has children, the arrow is detached and re-added so it ends up after views declared in XML.
 * On every layout pass, when autoGravity is on, the row switches to top gravity with extra
 * vertical child margins once its height exceeds autoGravityThreshold, and back to centered
 * otherwise. That switch changes margins during layout, so a new layout is posted rather than
 * requested inline.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import bric.blueberry.app.R
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.adapter.setImageResId
import xyz.welnolix.android.kt.removeFromParent

class LabelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Height in pixels above which the row counts as tall; defaults to 60dp.
     */
    var autoGravityThreshold: Int
    /**
     * Margin put above and below each child in tall mode; defaults to 8dp.
     */
    var autoVerticalPadding: Int
    var autoGravity: Boolean
    /**
     * Always created, but only attached when there is no content view and align is 2.
     */
    lateinit var space: Space
        private set
    lateinit var labelView: AppCompatTextView
        private set
    /**
     * Stays null when ll__hasContent is false.
     */
    var contentView: AppCompatTextView? = null
        private set
    /**
     * Stays null when ll__showArrow is false.
     */
    private var arrowImage: AppCompatImageView? = null

    /**
     * Example at density 2: threshold 120 px and padding 16 px; a height of 150 gives TOP and
     * children with topMargin 0 get 16 px top and bottom, while a height of 100 gives
     * CENTER_VERTICAL and margins equal to 16 px go back to 0.
     */
    private fun adjustAutoGravity() {
        val h = height
        val extend = h > autoGravityThreshold
        if (autoGravity) {
            val grv: Int
            grv = if (extend) Gravity.TOP else Gravity.CENTER_VERTICAL
            // Acting only when the vertical gravity actually changes keeps repeated layouts at the
            // same height from rewriting margins and posting new layouts endlessly.
            if ((getGravity() and Gravity.VERTICAL_GRAVITY_MASK) != grv) {
                setGravity(grv)
                val n = childCount
                var i = 0
                while (i < n) {
                    val c = getChildAt(i)
                    // LinearLayoutCompat children carry its LayoutParams, which extend
                    // MarginLayoutParams, so this cast holds for views added to this row.
                    val lp = c.layoutParams as MarginLayoutParams
                    if (extend) {
                        // Only zero margins are touched, so a child with its own top margin keeps
                        // it; the reverse step likewise clears only margins equal to the padding.
                        if (lp.topMargin == 0) {
                            lp.topMargin = autoVerticalPadding
                            lp.bottomMargin = autoVerticalPadding
                        }
                    } else {
                        if (lp.topMargin == autoVerticalPadding) {
                            lp.topMargin = 0
                            lp.bottomMargin = 0
                        }
                    }
                    i++
                }
                // Posted because this runs inside onLayout; the new gravity and margins take
                // effect on the next pass.
                post {
                    requestLayout()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        var extalViews: ArrayList<View>? = null
        for (i in 0..childCount - 1) {
            val v = getChildAt(i)
            if (v !== labelView || v !== contentView || v !== arrowImage || v !== space) {
                if (extalViews == null) extalViews = ArrayList(2)
                extalViews.add(v)
            }
        }
        // When any child was collected, the arrow is removed and appended so it follows children
        // added from XML.
        if (extalViews != null && !extalViews.isEmpty()) {
            arrowImage?.let {
                it.removeFromParent()
                addView(it)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        adjustAutoGravity()
    }

    init {
        // Pixel defaults from 8dp and 60dp; both are public vars and can be changed after
        // construction.
        autoVerticalPadding = context.dip(8)
        autoGravityThreshold = context.dip(60)
        val editMode = isInEditMode
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelLayout)
        // Align 2 right-aligns the content text or, without content, adds the stretching space so
        // the arrow is pushed to the right edge.
        val align = a.getInt(R.styleable.LabelLayout_ll__align, 2)
        val hasContent = a.getBoolean(R.styleable.LabelLayout_ll__hasContent, true)
        val showArrow = a.getBoolean(R.styleable.LabelLayout_ll__showArrow, true)
        val labelText = a.getText(R.styleable.LabelLayout_ll__labelText)
        val labelMinWidth = a.getDimensionPixelOffset(R.styleable.LabelLayout_ll__labelMinWidth, 0)
        val contentText = a.getText(R.styleable.LabelLayout_ll__contentText)
        val contentHint = a.getText(R.styleable.LabelLayout_ll__contentHint)
        val centerVertical = a.getBoolean(R.styleable.LabelLayout_ll_centerVertical, true)
        // Defaults to the same style the label uses.
        val contentTextStyle = a.getResourceId(R.styleable.LabelLayout_ll__contentTextStyle, R.style.Text_LabelLayout_Label)
        autoGravity = a.getBoolean(R.styleable.LabelLayout_ll_autoGravity, true)
        a.recycle()
        orientation = HORIZONTAL
        gravity = if (centerVertical) Gravity.CENTER_VERTICAL else Gravity.TOP
        labelView = AppCompatTextView(context)
        labelView.layoutParams = generateDefaultLayoutParams()
        labelView.text = labelText
        TextViewCompat.setTextAppearance(labelView, R.style.Text_LabelLayout_Label)
        if (labelMinWidth > 0) {
            labelView.minWidth = labelMinWidth
        }
        addView(labelView)
        // empty space
        space = Space(context)
        if (hasContent) {
            val lv = AppCompatTextView(context)
            contentView = lv
            val lp = generateDefaultLayoutParams()
            // Weight 1 lets the content take the leftover width; the 12dp left margin separates it
            // from the label.
            lp.weight = 1f
            lp.leftMargin = lv.context.dip(12)
            if (align == 2) {
                lv.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            }
            lv.layoutParams = lp
            lv.text = contentText
            lv.hint = contentHint
            TextViewCompat.setTextAppearance(lv, contentTextStyle)
            addView(lv)
        } else if (align == 2) {
            // Space
            val lp = generateDefaultLayoutParams()
            // 1 px high, zero width and weight 1: an empty filler that absorbs all free width.
            lp.height = 1
            lp.width = 0
            lp.weight = 1f
            space.layoutParams = lp
            addView(space)
        }
        if (showArrow) {
            val aimage = AppCompatImageView(context)
            arrowImage = aimage
            val lp = generateDefaultLayoutParams()
            // 18dp square icon with an 8dp gap on its left.
            lp.width = aimage.context.dip(18)
            lp.height = aimage.context.dip(18)
            lp.setMargins(aimage.context.dip(8), 0, 0, 0)
            setImageResId(aimage, R.mipmap.ic_arrow_right)
            aimage.layoutParams = lp
            addView(aimage)
        }
    }
}
