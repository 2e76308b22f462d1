/*
 * Draws a horizontal row of round avatar images loaded through Glide, with an optional king icon
 * at the top-left corner. setUrls creates one inner target per shown URL and starts a load into
 * each target. Each target holds its current drawable (placeholder, error image or result) and
 * invalidates the view when that drawable changes. onMeasure and onDraw both work from the target
 * list, the item size, the divider and the king offset. Items run left to right, or are anchored
 * to the right edge when drawReverse is set.
 */
package bric.blueberry.live.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.widgets.drawable.CircleStrokeDrawable
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import org.jetbrains.anko.dip
import xyz.welnolix.android.image.glide.GlideRequests
import xyz.welnolix.android.kt.PropertyDelegates

class HonorRollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var showKing: Boolean = false
    var showFrame: Boolean = false

    var drawReverse: Boolean = false

    /**
     * Compared by reference in setUrls to skip reloading the same list instance.
     */
    private var urls: List<String>? = null
    /**
     * Holds one target per loaded URL, in URL order; its size, not the size of urls, drives
     * measuring and drawing.
     */
    private val targets = ArrayList<BossTarget>(4)

    var itemBoundSize: Int = 0
    var itemDivider: Int = 0

    var itemCount: Int = 3
        set(value) {
            // Setting a new value only requests layout; the targets are rebuilt on the next
            // setUrls call.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private val glide: GlideRequests = AppDep.instance().glide()

    /**
     * The !! makes the first access throw if the mipmap resolves to no drawable.
     */
    private var kingDrawable: Drawable by PropertyDelegates.LazyProperty(lazy {
        ContextCompat.getDrawable(context, R.mipmap.ic_king)!!
    })

    private var kingBound: Rect = Rect()

    // Items are shifted right and down by half the king icon's width.
    var kingOffset: Int by PropertyDelegates.LazyProperty(lazy {
        // Computed once, on first read, from kingBound; later changes to kingBound do not update
        // it. With the 14dp bound set in init, the offset is 7dp.
        kingBound.width() shr 1
    })

    init {
        itemBoundSize = dip(24)
        itemDivider = dip(4)

        kingBound = Rect(0, 0, dip(14), dip(14))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = targets
        val count = list.size
        val itemBoundSize = itemBoundSize
        val itemDivider = itemDivider

        if (count <= 0) {
            return
        }

        val top = if (showKing) kingOffset else 0

        var left = paddingLeft
        val paddingTop = paddingTop

        if (showKing) {
            // The king is placed at the padding corner before left is shifted, so it overlaps the
            // first item's top-left corner.
            kingDrawable.setBounds(left, paddingTop, left + kingBound.width(), paddingTop + kingBound.height())
        }

        left += top

        val actualTop = paddingTop + top

        if (!drawReverse) {
            list.forEachIndexed { index, it ->

                val drawable = it.getDrawable()

                if (index > 0) {
                    // With 24dp items and a 4dp divider, item i starts at paddingLeft + offset + i
                    // * 28dp.
                    left += itemBoundSize + itemDivider
                }

                if (drawable != null) {
                    drawable.setBounds(left, actualTop, left + itemBoundSize, actualTop + itemBoundSize)
                    drawable.draw(canvas)
                }

            }
        } else {

            // Walks from the last target leftward from the right padding edge, so the king offset
            // shifts these items down but not sideways.
            var right = width - paddingRight

            for (index in list.size - 1 downTo 0) {

                val drawable = list[index].getDrawable()

                if (drawable != null) {
                    drawable.setBounds(right - itemBoundSize, actualTop, right, actualTop + itemBoundSize)
                    drawable.draw(canvas)
                }

                if (index > 0) {
                    right -= itemBoundSize + itemDivider
                }

            }

        }

        // Drawn after the items so the icon sits on top of the first avatar.
        if (showKing) {
            kingDrawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize)
            return
        }

        val top = if (showKing) kingOffset else 0

        val count = targets.size
        val space = if (count > 0) (count - 1) * itemDivider else 0
        val targetWidth = paddingLeft + top + count * itemBoundSize + space + paddingRight
        // The offset is added twice, reserving space below the item as well as above. With the
        // king shown and 24dp items, that is 7 + 24 + 7 = 38dp plus padding.
        val targetHeight = paddingTop + top + itemBoundSize + top + paddingBottom

        // Any non-exact mode, AT_MOST included, uses the content size even when it exceeds
        // widthSize.
        val measuredWidth: Int = if (widthMode == MeasureSpec.EXACTLY) widthSize else targetWidth
        val measuredHeight: Int = if (heightMode == MeasureSpec.EXACTLY) heightSize else targetHeight

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setUrls(urls: List<String>?, forceRefresh: Boolean) {
        // The same list instance returns early, so changes made inside that list need
        // forceRefresh.
        if (this.urls === urls && !forceRefresh) {
            return
        }

        this.urls = urls

        if (urls == null) {
            if (targets.isNotEmpty()) {
                targets.forEach(BossTarget::releaseRequest)
            }
            targets.clear()
            requestLayout()
            return
        }

        val count: Int = itemCount.let {
            // A non-positive itemCount shows every URL; itemCount 3 with 5 URLs gives 3 targets.
            if (it > 0) Math.min(it, urls.size) else urls.size
        }

        // Earlier requests are cleared before the target list is replaced, so their loads are
        // cancelled.
        if (targets.isNotEmpty()) {
            targets.forEach(BossTarget::releaseRequest)
        }

        targets.clear()
        for (index in 0..(count - 1)) {

            val url = urls[index]

            val target = BossTarget()
            targets.add(target)

            glide.load(url)
                    .apply {
                        placeholder(R.drawable.ic_default_avatar)
                        error(R.drawable.ic_default_avatar)
                        circleCrop()
                        // Uses itemBoundSize as it is when the request is made.
                        override(itemBoundSize)
                    }
                    .into(target)

        }

        requestLayout()
    }

    /**
     * Receives one Glide load and keeps the drawable that onDraw paints for that slot.
     */
    private inner class BossTarget : BaseTarget<Drawable>() {

        private var drawable: Drawable? = null

        /**
         * Reports the size at once, so Glide never waits for a layout pass and removeCallback has
         * nothing to undo.
         */
        override fun getSize(cb: SizeReadyCallback) = cb.onSizeReady(itemBoundSize, itemBoundSize)

        override fun removeCallback(cb: SizeReadyCallback) = Unit

        fun releaseRequest() {
            glide.clear(this)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            drawable = placeholder
            invalidate()
        }

        override fun onLoadFailed(placeholder: Drawable?) {
            drawable = placeholder
            invalidate()
        }

        @SuppressLint("RestrictedApi")
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

            if (showFrame) {
                val originDrawable = drawable

                // When the current drawable is already a stroke wrapper, only its wrapped image is
                // swapped instead of allocating a new wrapper.
                if (originDrawable is CircleStrokeDrawable) {
                    originDrawable.setWrappedDrawable(resource)
                } else {
                    drawable = CircleStrokeDrawable(resource)
                }

            } else {
                drawable = resource
            }

            invalidate()
        }

        fun getDrawable(): Drawable? {
            return drawable
        }

    }

}
