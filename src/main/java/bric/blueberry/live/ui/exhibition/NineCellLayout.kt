/*
 * Shows a list of image items as a grid of square cells, with columnCount cells per row and
 * cellDivider pixels between cells. ImageCellProvider owns the children: bindUrls puts the old
 * ImageViews back in a pool and removes them, adds one pooled or new MaskImageView per item, gives
 * each one an id from viewIds, and then starts a Glide load for each. onMeasure works out the cell
 * size from the available width and passes it to the provider, which uses it to size the Glide
 * requests. A click goes from the child to provider.onClick, then to itemClickDelegate, which
 * turns the view id into a position for onItemClickListener.
 */
package bric.blueberry.live.ui.exhibition

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.Pools
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.widgets.MaskImageView
import bric.blueberry.live.widgets.drawable.TextDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.sp
import xyz.welnolix.android.image.glide.GlideRequests
import xyz.welnolix.android.kt.DelegatesKt

class NineCellLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    /**
     * One provider per layout; the init block gives it this layout as host, and bindUrls does
     * nothing until a host is set.
     */
    private var provider = ImageCellProvider()

    fun getProvider(): ImageCellProvider = provider

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /** item 点击 */
    var onItemClickListener: OnItemClickListener? = null

    /** 单排显示 */
    var oneLine = false

    /**
     * The provider compares the list by identity, so passing the same list instance again, even
     * after changing it in place, does not rebuild the cells.
     */
    fun <T> bindObjs(objs: List<T>?) {
        provider.bindUrls(objs)
    }

    class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** 正方形的大小 */
    var cellWidth = context.dip(117)
    var cellHeight = context.dip(117)

    /** 分隔线大小，同时作用于行和列，长度=宽度。 */
    var cellDivider = context.dip(4)

    /** 列数 */
    var columnCount = 3

    /** 显示总结，如果你发布了多于 [columnCount] 张图 */
    var showSummary = true

    /**
     * Children are placed left to right and wrap after columnCount cells, and each row moves down
     * by cellHeight plus the divider. Example: cell 117, divider 4, no padding gives x = 0, 121
     * and 242 in the first row, and the fourth child at (0, 121).
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var tmpL = 0 + paddingLeft
        var tmpT = 0 + paddingTop

        val columns = columnCount
        var column = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(tmpL, tmpT, tmpL + child.measuredWidth, tmpT + child.measuredHeight)
            tmpL = child.right + cellDivider
            column++
            if (column == columns) {
                tmpT += cellHeight + cellDivider
                tmpL = 0 + paddingLeft
                column = 0
            }
        }
    }

    /** 每个 [ChildView] 都是正方形 */
    private var requestComputeCellSize = true

    /** Width from the last measure spec used to compute the cell size. */
    private var lastSpecWidth = -1

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val columns = columnCount

        // Cell size is computed again whenever the available width changes, or while it is still
        // zero. Example: 360 px wide, no padding, divider 4, 3 columns gives (360
        // - 2*4) / 3 = 117.
        if (requestComputeCellSize || View.MeasureSpec.getSize(widthMeasureSpec) != lastSpecWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            lastSpecWidth = View.MeasureSpec.getSize(widthMeasureSpec)
            // Integer division drops the remainder. With 360 px the cells total 3*117 + 8 = 359,
            // so setMeasuredDimension reports 359 rather than 360.
            cellWidth = ((measuredWidth - paddingLeft - paddingRight - (columns - 1) * cellDivider) / columns).coerceAtLeast(0)
            cellHeight = cellWidth
            // While the width is still zero, the flag stays set so the next measure pass tries
            // again.
            requestComputeCellSize = cellWidth <= 0

            provider.cellHeight = cellWidth
            provider.cellWidth = cellHeight
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(
                View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
            )
        }

        // The height is worked out from the cell grid, not from the height spec. In edit mode one
        // row is always reserved so the preview has a visible size.
        val count = if (isInEditMode) 1 else childCount
        // This rounds the division up: 4 children in 3 columns gives 4/3 = 1, and since 3 < 4 the
        // result is 2 rows, so the height is 2*117 + 4 = 238 plus padding.
        var rows = count / columns
        if (rows * columns < count) {
            rows++
        }

        setMeasuredDimension(
            paddingLeft + cellWidth * columns + (columns - 1) * cellDivider + paddingRight,
            paddingTop + cellHeight * rows + (rows - 1) * cellDivider + paddingBottom
        )
    }

    /**
     * The click position comes from the view id alone, so a cell must carry its viewIds entry to
     * be reported.
     */
    private val itemClickDelegate = OnClickListener { view ->
        if (view != null) {
            val index = ImageCellProvider.indexOfViewId(view.id)
            if (index != -1) {
                onItemClickListener?.onItemClick(view, index)
            }
        }
    }

    init {
        provider.setHost(this)
        provider.itemClickDelegate = itemClickDelegate
    }

    /**
     * Creates and recycles the cell ImageViews for a host ViewGroup and loads an image into each
     * one. The summary and oneLine options are read only when the host is a NineCellLayout.
     */
    class ImageCellProvider : OnClickListener {
        var glide: GlideRequests by DelegatesKt.LazyDefault(lazy { AppDep.instance.get().glideRequests() })
        /**
         * The pool holds at most nine views, which matches the nine ids in viewIds.
         */
        private val viewPool = Pools.SimplePool<ImageView>(9) // 最多9个
        /**
         * The bound list is kept only for the identity check at the start of bindUrls.
         */
        private var urls: List<*>? = null
        private var host: ViewGroup? = null

        var itemClickDelegate: View.OnClickListener? = null

        var cellWidth = 0
        var cellHeight = 0

        private val gifImageAttachStateListener = AnimationAttachListener()

        companion object {
            // Cell i gets viewIds[i]; indexOfViewId maps an id back to that i.
            private val viewIds = intArrayOf(
                R.id.image1, R.id.image2, R.id.image3,
                R.id.image4, R.id.image5, R.id.image6,
                R.id.image7, R.id.image8, R.id.image9
            )

            fun indexOfViewId(viewId: Int): Int {
                return when (viewId) {
                    R.id.image1 -> 0
                    R.id.image2 -> 1
                    R.id.image3 -> 2
                    R.id.image4 -> 3
                    R.id.image5 -> 4
                    R.id.image6 -> 5
                    R.id.image7 -> 6
                    R.id.image8 -> 7
                    R.id.image9 -> 8
                    else -> 0
                }
            }
        }

        override fun onClick(view: View?) {
            itemClickDelegate?.onClick(view)
        }

        fun setHost(host: ViewGroup) {
            this.host = host
        }

        fun <T> bindUrls(urls: List<T>?) {
            val host = host ?: return
            if (this.urls === urls) {
                return
            }

            this.urls = urls

            // 复用所有 ChildView
            for (i in 0 until host.childCount) {
                val child = host.getChildAt(i)
                if (child is ImageView) {
                    child.id = View.NO_ID
                    viewPool.release(child)
                    child.setImageDrawable(null)
                    child.setOnClickListener(null)
                    child.removeOnAttachStateChangeListener(gifImageAttachStateListener)
                    gifImageAttachStateListener.onViewDetachedFromWindow(child)
                }
            }
            host.removeAllViews()

            // On null or empty input the host is left with no children, but the list is still
            // stored for the identity check.
            if (urls.isNullOrEmpty()) {
                // 没有图片
                return
            }

            var withSummary = false
            // In oneLine mode at most columnCount items are shown, and the summary can mark the
            // last cell. Otherwise up to nine items are shown with no summary.
            var maxSize = 9 // 最多显示9个

            if (host is NineCellLayout) {
                if (host.oneLine) {
                    withSummary = host.showSummary
                    maxSize = host.columnCount
                }
            }

            // Example: 5 items, oneLine and 3 columns gives target = the first 3 items and
            // maxSizeIndex = 2.
            val target = if (urls.size > maxSize) {
                urls.subList(0, maxSize)
            } else {
                urls
            }
            val maxSizeIndex = target.lastIndex

            // 根据 target.size 调整 ChildView 数量。ChildView 都是会复用的。
            for (i in target.indices) {
                // A view created here starts with the mask turned off; a view from the pool is set
                // up again in the steps below.
                val view = viewPool.acquire() ?: run {
                    (MaskImageView(host.context) as ImageView).also {
                        // default
                        (it as? MaskImageView)?.run {
                            maskEnable = false
                            singleMaskColor = true
                            maskHeight = -1
                        }
                    }
                }
                view.id = viewIds[i]
                view.setOnClickListener(this)

                view.addOnAttachStateChangeListener(gifImageAttachStateListener)

                (view as? MaskImageView)?.let {
                    it.maskEnable = false

                    // Only the last visible cell of a cut-down list gets the mask and count. With
                    // 5 items in 3 columns, cell 2 shows "5 P".
                    if (withSummary && i == maxSizeIndex && urls.size > maxSize) {
                        it.maskEnable = true

                        // View.setForeground is only available from API 23, so on older versions
                        // no count text is drawn. A TextDrawable already on the view is reused.
                        if (Build.VERSION.SDK_INT >= 23) {
                            var textDrawable = it.foreground as? TextDrawable
                            if (textDrawable == null) {
                                textDrawable = TextDrawable(it.resources, "").apply {
                                    setOffsetDivisor(4f)
                                    setTextSize(it.context.sp(21f).toFloat())
                                }
                            }
                            textDrawable.setText("${urls.size} P")

                            it.foreground = textDrawable
                        }
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        // Clearing the foreground stops a pooled view from keeping a count it
                        // showed earlier.
                        it.foreground = null
                    }
                }

                host.addView(view)
            }
            // Images are loaded in a second pass, after every cell has been added. The loop stops
            // at target.size.
            for (i in 0 until host.childCount) {
                val child = host.getChildAt(i)
                if (i >= target.size) {
                    break
                }
                if (child is ImageView) {
                    val url = target[i]
                    if (url != null) {
                        val request = glide.load(url).apply {
                            // The load is sized to the cell only once onMeasure has set a positive
                            // size; before that Glide picks the size itself.
                            if (cellHeight > 0 && cellWidth > 0) {
                                override(cellHeight, cellWidth)
                            }

                            placeholder(R.drawable.ic_default_light)
                            error(R.drawable.ic_default_light)

                            centerCrop()
                        }
                        request.into(child)
                    } else {
                        // A null item still fills its cell, using the default drawable in place of
                        // a load.
                        val request = glide.load(R.drawable.ic_default_light).apply {
                            centerCrop()
                        }
                        request.into(child)
                    }
                }
            }
        }
    }

}
