/*
 * Arranges item views left to right and wraps them into rows, with an optional single-row mode and
 * an optional checked state that toggles on tap. An Adapter gives the item count and binds each
 * item. Setting a new adapter puts the old children into a pool that holds up to five views, then
 * rebuilds the children in bindAdapter. onMeasure measures each child and writes its position into
 * the custom LayoutParams left and top fields; onLayout only reads those fields, so it depends on
 * a measure pass having run first. In single-line mode, children that would start a second row are
 * set to GONE and kept in singleLineHidden, so a later measure can show them again.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.util.Pools
import bric.blueberry.app.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

class TagCloudLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: ViewGroup(context, attrs, defStyleAttr) {

	/**
	 * Checked, selected and activated are always set together. The notifying flag stops a listener
	 * that calls setItemCheck from getting a second, nested callback.
	 */
	private inner class ItemCheck : OnClickListener {
		private var notifying = false
		fun applyCheck(item: View, newState: Boolean) {
			(item as? Checkable)?.isChecked = newState
			item.isSelected = newState
			item.isActivated = newState
			if (onItemCheckedChangedListener?.takeIf { !notifying } != null) {
				notifying = true
				// Items that are not a TagView are reported with index -1.
				val index = (item as? TagView)?.index ?: -1
				onItemCheckedChangedListener!!.onItemCheckedChanged(index, item, newState)
				notifying = false
			}
		}

		override fun onClick(item: View?) {
			item ?: return
			// Checkable views flip isChecked; other views flip isSelected. TagView is a
			// CheckedTextView, so it uses isChecked.
			val newState = !((item as? Checkable)?.isChecked ?: item.isSelected)
			applyCheck(item, newState)
		}
	}

	interface OnItemCheckedChangedListener {
		fun onItemCheckedChanged(index: Int, view: View, isChecked: Boolean)
	}

	private var tagTextApperence: Int = 0
	/**
	 * Only y is read here: it is the item height cap. Int.MAX_VALUE means no cap until
	 * itemHeightLimit clamps it.
	 */
	private val itemSizeMax = Point(Int.MAX_VALUE, Int.MAX_VALUE)
	var dividerHorizontal = 0
		private set
	var dividerVertical = 0
		private set

	var itemBackgroundDrawableRes: Int = 0
	var singleLine: Boolean = false

	/**
	 * 把未使用的TagView保存在队列里可以重复使用
	 */
	private class TagPools(size: Int) : Pools.SimplePool<View>(size)

	private val tagViewPools: TagPools by lazy { TagPools(5) }
	// Children set to GONE by single-line measuring, so later measures can show them again.
	private val singleLineHidden = HashSet<View>()
	var itemCheckable: Boolean = false
	private val itemCheckListener = ItemCheck()

	var onItemCheckedChangedListener: OnItemCheckedChangedListener? = null

	init {
		val array = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout, defStyleAttr, 0)
		tagTextApperence = array.getResourceId(R.styleable.TagCloudLayout_tcl__itemTextAppearance, 0)
		itemCheckable = array.getBoolean(R.styleable.TagCloudLayout_tcl__itemCheckable, false)
		var temp = array.getDimensionPixelSize(R.styleable.TagCloudLayout_tcl__itemDivider, 0)
		if (temp > 0) {
			setDivider(temp, temp)
		}
		temp = array.getDimensionPixelSize(R.styleable.TagCloudLayout_tcl__itemHeight, 0)
		if (temp > 0) {
			setItemHeight(temp)
		}
		temp = array.getResourceId(R.styleable.TagCloudLayout_tcl__itemBackground, 0)
		if (temp != 0) itemBackgroundDrawableRes = temp
		singleLine = array.getBoolean(R.styleable.TagCloudLayout_tcl__itemSingleLine, false)
		array.recycle()
	}

	fun setDivider(horizontal: Int, vertical: Int) {
		dividerHorizontal = horizontal
		dividerVertical = vertical
	}

	/**
	 * A MeasureSpec keeps its size in 30 bits, so the cap is clamped to (1 shl 30) - 1. For
	 * example, the default Int.MAX_VALUE becomes 1073741823.
	 */
	private val itemHeightLimit: Int
		get() {
			val limit = itemSizeMax.y
			// MeasureSpec中可容纳的最大尺寸
			val maxSize = (1 shl 30) - 1
			return if (limit <= 0) maxSize else Math.min(limit, maxSize)
		}

	/**
	 * Values that are zero or less are ignored, so the cap can be changed to another positive
	 * height but never cleared.
	 */
	fun setItemHeight(h: Int) {
		if (h > 0)
			itemSizeMax.y = h
	}

	private val itemSizeMin = Point(0, 0)

	abstract class Adapter {
		abstract fun getCount(): Int
		abstract fun bindView(position: Int, itemView: View)
		// Wrap-content LayoutParams are set only when the parent is a TagCloudLayout, because
		// onMeasure and onLayout cast each child's params to that type.
		fun createItemView(position: Int, parent: ViewGroup): View {
			val context = parent.context
			val view = TagView(context)
			if (parent is TagCloudLayout) {
				view.layoutParams = LayoutParams(-2, -2)
			}
			view.gravity = Gravity.CENTER
			val context1: Context = view.context
			val px8 = context1.dip(8)
			view.setPadding(px8, 0, px8, 0)
			return view
		}

		private val positions = SparseIntArray(16)

		// SparseIntArray.get returns 0 for a missing key, so an unknown text gives the same result
		// as position 0.
		fun indexOf(text: String): Int {
			return positions.get(text.hashCode())
		}

		fun getPositions(): SparseIntArray {
			return positions
		}
	}

	open class TextAdapter(private val texts: List<CharSequence>) : Adapter() {
		init {
			buildPositions()
		}

		/**
		 * Keys are text hash codes. When two texts have the same hash, the later index overwrites
		 * the earlier one.
		 */
		private fun buildPositions() {
			val last = texts.size - 1
			if (last >= 0) {
				for (i in 0..last) {
					val text = texts[i]
					getPositions().put(text.hashCode(), i)
					if (i == last) break
				}
			}
		}

		override fun getCount(): Int {
			return texts.size
		}

		override fun bindView(position: Int, itemView: View) {
			// Item views that are not a TagView are left unbound.
			val view = itemView as? TagView
			if (view != null) {
				view.text = texts[position]
			}
		}
	}

	var adapter: Adapter? = null
		set(value) {
			// Setting the same adapter again does nothing and does not rebind. Setting null
			// returns every child to the pool and removes it.
			if (field != value) {
				field = value
				if (value == null) {
					if (childCount > 0) {
						for (index in 0 until childCount) {
							val recycle = getChildAt(index)
							tagViewPools.release(recycle)
						}
					}
					this.removeAllViews()
				} else {
					bindAdapter()
				}
			}
		}

	private fun bindAdapter() {
		if (childCount > 0) {
			for (index in 0 until childCount) {
				val recycle = getChildAt(index)
				tagViewPools.release(recycle)
			}
		}
		this.removeAllViews()
		// Cleared here because every rebound child is made VISIBLE below.
		singleLineHidden.clear()

		val adapter = this.adapter ?: return

		for (i in 0 until adapter.getCount()) {
			var child: View? = tagViewPools.acquire()
			// A pooled view may still hold the check state and click listener from its last use,
			// so both are reset before it is bound again.
			if (child != null) {
				(child as? Checkable)?.isChecked = false
				child.isSelected = false
				child.isActivated = false
				child.setOnClickListener(null)
				child.isClickable = false
			}
			child = if (child == null) adapter.createItemView(i, this) else child as View
			if (itemBackgroundDrawableRes != 0)
				child.backgroundResource = itemBackgroundDrawableRes
			adapter.bindView(i, child)
			// The text appearance is applied after bindView, so it overrides any text styling that
			// bindView sets.
			if (child is TextView && tagTextApperence != 0) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					child.setTextAppearance(tagTextApperence)
				} else {
					child.setTextAppearance(child.context, tagTextApperence)
				}
			}
			if (child is TagView)
				child.index = i
			if (itemCheckable) {
				child.setOnClickListener(itemCheckListener)
			}
			// Reset here because single-line measuring may have left this pooled view set to GONE.
			child.visibility = View.VISIBLE

			this.addView(child)
		}
	}

	/**
	 * The left and top values already include padding, because onMeasure computed them from
	 * paddingLeft and paddingTop.
	 */
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		val count = getChildCount()
		for (i in 0 until count) {
			val child = getChildAt(i)
			val lp = child.getLayoutParams() as LayoutParams
			if (child.getVisibility() != GONE) {
				//NOTE alway MeasuredWidth and height。
				child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(),
						lp.top + child.getMeasuredHeight())
			}
		}
	}

	/**
	 * super.onMeasure sets this view's own size from the specs; the rows are then fitted into that
	 * width minus padding. Example: free width 300, divider 10, children 120, 120 and 80 wide. The
	 * first child goes at x = paddingLeft and 170 stays free. The second goes at paddingLeft + 130
	 * and 40 stays free. The third, at 80, does not fit, so it wraps to a new row at x =
	 * paddingLeft.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		var width = getMeasuredWidth()
		val height = getMeasuredHeight()
		val paddingRight = getPaddingRight()
		val paddingLeft = getPaddingLeft()
		val paddingTop = getPaddingTop()
		val widthFree = width - getPaddingLeft() - getPaddingRight()

		var calacWidth = 0
		// calacHeigt is the top of the current row.
		var calacHeigt = paddingTop
		val childCount = getChildCount()
		//当前行剩余宽度
		var goodVirtualX = widthFree + 0
		var lineCount = 1//目前"行数(从1开始)"
		var maxLineHeight = 0
		var x = 0

		for (index in 0 until childCount) {
			val child = getChildAt(index)
			// Once a second row has begun in single-line mode, every remaining child is hidden and
			// remembered.
			if (singleLine && lineCount > 1) {
				if (child.visibility != View.GONE) singleLineHidden.add(child)
				child.visibility = View.GONE
				continue
			} else {
				// Children set to GONE by other code stay skipped; only children that this method
				// hid are measured again.
				if (child.getVisibility() == View.GONE && child !in singleLineHidden) {
					continue
				}
			}

			val childWidthSpec = MeasureSpec.makeMeasureSpec(widthFree, MeasureSpec.AT_MOST)
			val childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeightLimit, MeasureSpec.AT_MOST)
			child.measure(childWidthSpec, childHeightSpec)
			// A child wider than the free width is measured again at exactly the free width,
			// keeping its measured height.
			if (child.getMeasuredWidth() > widthFree) {
				// 子View比可用宽度宽时，按可用宽度精确重新测量
				val spec = MeasureSpec.makeMeasureSpec(widthFree, MeasureSpec.EXACTLY)
				val heightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
				child.measure(spec, heightSpec)
			}

			//显示为左顶 对齐
			//increase line height
			var lineHeight = if (child.measuredHeight > maxLineHeight) child.measuredHeight else maxLineHeight

			if (child.measuredWidth <= goodVirtualX) {
				x = paddingLeft + calacWidth
				calacWidth += child.measuredWidth + dividerHorizontal
				goodVirtualX = widthFree - calacWidth
			} else {
				// In single-line mode the child that would wrap is hidden instead of being placed
				// on a new row.
				lineCount++
				if (singleLine && lineCount > 1) {
					if (child.visibility != View.GONE) singleLineHidden.add(child)
					child.visibility = View.GONE
					maxLineHeight = lineHeight
					continue
				}
				calacHeigt += maxLineHeight + dividerVertical
				lineHeight = child.measuredHeight
				x = paddingLeft
				//this item not in this line, it be place in next line
				calacWidth = child.measuredWidth + dividerHorizontal
				goodVirtualX = widthFree - calacWidth
			}

			//calac location
			if (singleLineHidden.remove(child)) child.visibility = View.VISIBLE
			val locationLP = child.getLayoutParams() as TagCloudLayout.LayoutParams
			locationLP.left = x
			locationLP.top = calacHeigt
			//if goodVirtualX<=0 start new line at next.
			if (goodVirtualX <= 0) {
				calacHeigt += lineHeight + dividerVertical
				lineCount++
				if (!singleLine) lineHeight = 0
				goodVirtualX = widthFree
				calacWidth = 0
			}
			maxLineHeight = lineHeight
		}

		// In single-line mode with a width that is not exact, the width shrinks to the right edge
		// of the furthest visible child plus the right padding. The height becomes the top padding
		// plus one row.
		if (singleLine) {
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
				var maxRight = 0
				val childCount = getChildCount()
				for (i in 0 until childCount) {
					val child = getChildAt(i)
					val lp = child.getLayoutParams() as LayoutParams
					if (child.getVisibility() == View.VISIBLE) {
						val right = lp.left + child.getMeasuredWidth()
						if (right > maxRight) maxRight = right
					}
				}
				width = maxRight + getPaddingRight()
			}
			calacHeigt = paddingTop
		}
		// The height is the top of the last row plus that row's height.
		setMeasuredDimension(width, calacHeigt + maxLineHeight)
	}

	/**
	 * getChildAt returns null for an index out of range, so such a call does nothing. The listener
	 * is still notified.
	 */
	fun setItemCheck(index: Int, isCheck: Boolean) {
		val view = getChildAt(index)
		view?.apply {
			itemCheckListener.applyCheck(view, isCheck)
		}
	}

	class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
		: CheckedTextView(context, attrs, defStyleAttr) {
		/**
		 * Set to the adapter position in bindAdapter; it stays -1 for a TagView that has never
		 * been bound.
		 */
		var index = -1
	}

	/**
	 * left and top are written by onMeasure and read by onLayout.
	 */
	class LayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
		public var left: Int = 0
		public var top: Int = 0
	}
}
