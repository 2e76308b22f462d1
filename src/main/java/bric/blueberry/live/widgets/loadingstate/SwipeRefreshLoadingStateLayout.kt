/*
 * Extends the swipe-refresh container so it can also host an empty view or an error view, each
 * inflated once from styled attributes. showEmpty and showError detach both views and then add
 * one, so at most one is attached at a time; setRefreshing and removeAllState detach both. After
 * the parent's own measure and layout passes, the state views are remeasured within the padded
 * area and placed horizontally centered at the top. Clicks on either view reach
 * onReloadingListener as an empty reload or an error reload.
 */
package bric.blueberry.live.widgets.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.R
import org.jetbrains.anko.imageResource
import xyz.welnolix.android.kt.removeFromParent
import hol.loadingstate.LoadingStateLayout

class SwipeRefreshLoadingStateLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    var emptyView: StateView
    var errorView: StateView
    private val stateClickListener: OnClickListener
    var onReloadingListener: LoadingStateLayout.ReloadingListener? = null

    init {
        // Defaults come from the loadingStateStyle theme attribute. Both views fall back to the
        // same sls__layout_state_view layout.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshLoadingStateLayout, R.attr.loadingStateStyle, 0)
        val emptyLayout = a.getResourceId(R.styleable.SwipeRefreshLoadingStateLayout_lsEmptyLayout, R.layout.sls__layout_state_view)
        val errorLayout = a.getResourceId(R.styleable.SwipeRefreshLoadingStateLayout_lsErrorLayout, R.layout.sls__layout_state_view)
        val inflater = LayoutInflater.from(context)
        // Passing false for attachToRoot gives the views this layout's params but does not add
        // them as children yet.
        emptyView = StateView(inflater.inflate(emptyLayout, this, false))
        errorView = StateView(inflater.inflate(errorLayout, this, false))
        // One listener serves both views and tells them apart by comparing with the current
        // emptyView and errorView fields.
        stateClickListener = OnClickListener {
            if (it == emptyView.view) {
                onReloadingListener?.onReloadEmpty()
            } else if (it == errorView.view) {
                onReloadingListener?.onReloadError()
            }
        }
        emptyView.view.setOnClickListener(stateClickListener)
        errorView.view.setOnClickListener(stateClickListener)
        val emptyIcon = a.getResourceId(R.styleable.SwipeRefreshLoadingStateLayout_lsEmptyIcon, 0)
        // A resource id of 0 means the attribute is unset. A layout without android.R.id.icon
        // leaves icon null, and the override is skipped.
        if (emptyIcon != 0) {
            emptyView.icon?.let { it.imageResource = emptyIcon }
        }
        val emptyText = a.getText(R.styleable.SwipeRefreshLoadingStateLayout_lsEmptyText)
        // Empty text is ignored so the layout's own text stays in place.
        if (emptyText != null && emptyText.isNotEmpty()) {
            emptyView.text?.text = emptyText
        }
        val errorIcon = a.getResourceId(R.styleable.SwipeRefreshLoadingStateLayout_lsErrorIcon, 0)
        if (errorIcon != 0) {
            errorView.icon?.let { it.imageResource = errorIcon }
        }
        val errorText = a.getText(R.styleable.SwipeRefreshLoadingStateLayout_lsErrorText)
        if (errorText != null && errorText.isNotEmpty()) {
            errorView.text?.text = errorText
        }
        // Recycling is done only after every attribute has been read.
        a.recycle()

        removeAllState()
    }

    class StateView(val view: View) {
        /**
         * Either view is null when the inflated layout lacks text1 or icon.
         */
        private var textView: TextView? = view.findViewById(android.R.id.text1)
        private var iconView: ImageView? = view.findViewById(android.R.id.icon)
        val icon: ImageView?
            get() = iconView
        val text: TextView?
            get() = textView
    }

    /**
     * Only this class's LayoutParams pass the check. Anything else goes through
     * generateLayoutParams(p), which keeps the width and height, while its margin fields start at
     * the MarginLayoutParams defaults.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        p ?: return false
        return p is LayoutParams
    }

    fun showEmpty() {
        // Detaching first means addView never gets a child that still has a parent.
        detachStateViews()
        addView(emptyView.view)
    }

    fun showError() {
        detachStateViews()
        addView(errorView.view)
    }

    fun removeAllState() {
        detachStateViews()
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return if (!checkLayoutParams(p)) {
            LayoutParams(p)
        } else {
            p
        }
    }

    private fun detachStateViews() {
        emptyView.view.removeFromParent()
        errorView.view.removeFromParent()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val width = measuredWidth
        val height = measuredHeight
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            // Only the state views are repositioned. The cast holds because addView converts their
            // params through checkLayoutParams and generateLayoutParams.
            if (child == emptyView.view || child == errorView.view) {
                val strip = child
                val lp = strip.layoutParams as LayoutParams

                val childHeight = strip.measuredHeight

                val childWidth = strip.measuredWidth
                // Center the state view horizontally, keep it at the top.
                val offset = if (width - childWidth > 0) (width - childWidth) / 2 else 0

                strip.layout(lp.leftMargin + offset,
                        paddingTop + lp.topMargin,
                        lp.leftMargin + offset + childWidth,
                        paddingTop + lp.topMargin + childHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        for (i in (0 until childCount)) {
            val child = getChildAt(i)
            if (child == emptyView.view || child == errorView.view) {
                // AT_MOST caps the child at the padded size of this layout as measured by super.
                // Margins are not taken off.
                child.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.AT_MOST))
            }
        }
    }

    /**
     * Any call, true or false, hides the state view, so showEmpty or showError has to come after
     * setRefreshing(false).
     */
    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
        detachStateViews()
    }

    /**
     * onLayout reads the margins from these params.
     */
    class LayoutParams : MarginLayoutParams {
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(lp: ViewGroup.LayoutParams) : super(lp)
    }
}
