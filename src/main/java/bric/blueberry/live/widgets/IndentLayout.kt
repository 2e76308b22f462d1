/*
 * Gives a FrameLayout's IndentTextView child a first-line indent equal to the widest of its other
 * visible children, then places those children level with the text's first line. onMeasure
 * measures every child and takes the widest non-text child's width plus right margin as
 * indentSize. It then measures the text view again and sizes itself to the largest child plus
 * margins. onLayout lets FrameLayout place the children, then moves every other child vertically.
 * When several IndentTextViews are present, only the last visible one is used.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.setPadding

class IndentLayout @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyle:Int = 0)
    :FrameLayout(context, attrs, defStyle){

    var fixIndentMarks = true
    var indentGonePadding = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for(index in 0 until childCount){
            val child = getChildAt(index)
            if(child.visibility != View.GONE) measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        var indentMax = 0
        var indentView:IndentTextView? = null
        for(index in 0 until childCount){
            val child = getChildAt(index)
            if(child.visibility == View.GONE) continue
            if(child is IndentTextView){
                indentView = child
            }
            else{
                if(child.measuredWidth > indentMax){
                    val lp = child.layoutParams as LayoutParams
                    indentMax = child.measuredWidth + lp.rightMargin
                }
            }
        }
        if(indentView != null){
            indentView.indentSize = indentMax
            // A positive indentGonePadding sets the text view's padding to zero while some other
            // child gives an indent. When no other child takes width, that padding goes on all
            // four sides instead.
            if(indentGonePadding > 0){
                if (indentMax > 0){
                    indentView.setPadding(0)
                }
                else{
                    indentView.setPadding(indentGonePadding)
                }
            }
            // The text view is measured again after indentSize and its padding change, so its size
            // reflects the new leading margin.
            measureChildWithMargins(indentView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }

        var maxWidth = 0
        var maxHeight = 0

        for(index in 0 until childCount){
            val child = getChildAt(index)
            if(child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            maxWidth = Math.max(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
            maxHeight = Math.max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }

        setMeasuredDimension(View.resolveSize(maxWidth + paddingLeft + paddingRight, widthMeasureSpec),
                View.resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var height = 0
        var indentView:IndentTextView? = null
        for(index in 0 until childCount){
            val child = getChildAt(index)
            if(child.visibility == View.GONE) continue
            if(child is IndentTextView){
                // The first line's height comes from the text layout. It is 0 while no layout has
                // been built, and then the re-centering below is skipped.
                height = child.layout?.run { getLineBottom(0) - getLineTop(0) } ?: 0
                indentView = child
            }
        }
        if(height > 0 && fixIndentMarks){
            // center the other children on the first text line
            for(index in 0 until childCount){
                val child = getChildAt(index)
                if( child is IndentTextView) continue
                var childTop = 0
                if(indentView != null){
                    // Example: indentView.top 10, paddingTop 4, line height 40 and child height 24
                    // give 10 + 4 + 20 - 12 = 22.
                    childTop = indentView.top + indentView.paddingTop + height/2 - child.height/2
                }
                // The horizontal bounds from FrameLayout are kept; only the vertical position is
                // replaced.
                child.layout( child.left, childTop, child.right, childTop + child.height)
            }
        }
    }
}
