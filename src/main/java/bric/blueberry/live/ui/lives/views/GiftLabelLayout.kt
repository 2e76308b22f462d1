/*
 * Shows gift labels as a vertical stack anchored to the bottom edge: slot index 0 sits at the
 * bottom and each higher index sits one child height plus `divider` above it. `addViewWithTag`
 * either moves a matching child back to slot 0 or obtains a new view from `viewAdapter`, shifts
 * the other slots up, and arms that view's `RemoveView`, which fades it out after
 * `displayDuration` and recycles it. Each `onLayout` compares a child's previous and new bounds
 * and queues a slide-in or move action. One posted `RunAnimation` then starts all queued actions
 * together. Children whose index reaches `maxItem` are faded out early by `removeNeedlessViews`.
 */
package bric.blueberry.live.ui.lives.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import org.jetbrains.anko.dip
import org.jetbrains.anko.wrapContent
import xyz.welnolix.android.kt.removeFromParent

class GiftLabelLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attributeSet, defStyleAttr) {

    /**
     * Supplies views for gift tags and decides with `matchTag` whether a new tag refreshes an
     * existing child. The default `recycleView` clears the tag and both bounds snapshots, so a
     * reused view lays out as never placed and slides in again.
     */
    abstract class ViewAdapter {
        abstract fun obtainView(giftTag: Any): View
        abstract fun bindView(giftTag: Any, view: View)
        abstract fun matchTag(giftTag: Any, tag: Any?): Boolean
        open fun recycleView(view: View) {
            val d_ = view.layoutParams as LayoutParams
            d_.tag = null
            d_.currentBounds.clear()
            d_.targetBounds.clear()
        }
    }

    /**
     * When null, `addViewWithTag` creates nothing, and matching falls back to `==` on the stored
     * tag.
     */
    var viewAdapter: ViewAdapter? = null
    /**
     * Any child whose slot index is at or above this value is faded out by `removeNeedlessViews`.
     */
    var maxItem = 3
    /**
     * Vertical gap in pixels between stacked items; `onMeasure` and `onLayout` both add it once
     * per slot.
     */
    var divider = context.dip(12)
    /**
     * Delay in milliseconds before `RemoveView` fades an item out; `queueToRemove` restarts it
     * whenever a matching tag is shown again.
     */
    var displayDuration = 5000L

    /**
     * Integer snapshot of a child's bounds. All four values at zero (`isEmpty`) is read as "never
     * laid out".
     */
    class ItemHolderInfo {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        val isEmpty: Boolean get() = left == 0 && right == 0 && top == 0 && bottom == 0
        fun clear() {
            left = 0
            right = 0
            top = 0
            bottom = 0
        }

        /**
         * Value equality, used by `onLayout` to detect whether the child's position changed
         * between two layouts.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ItemHolderInfo) return false
            return left == other.left && right == other.right && top == other.top && bottom == other.bottom
        }

        override fun hashCode(): Int {
            var result = left
            result = 31 * result + top
            result = 31 * result + right
            result = 31 * result + bottom
            return result
        }

        fun copyFrom(info: ItemHolderInfo) {
            left = info.left
            right = info.right
            top = info.top
            bottom = info.bottom
        }

        fun setFromView(v: View) {
            left = v.left
            right = v.right
            top = v.top
            bottom = v.bottom
        }
    }

    /**
     * Per-child state: the bound tag, slot index, prior slot, the removal runnable reused across
     * bindings, and the bounds from the last two layouts.
     */
    class LayoutParams : MarginLayoutParams {
        constructor(widthPx: Int, heightPx: Int) : super(widthPx, heightPx)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        var tag: Any? = null

        /**
         * The setter records the old slot in `previousIndex` only on a real change. `onLayout`
         * reads that value once and then resets it to -1.
         */
        var index: Int = 0
            set(value) {
                if (field != value) {
                    previousIndex = field
                    field = value
                }
            }

        var previousIndex = -1
        var removeRunnable: Runnable? = null
        val currentBounds = ItemHolderInfo()
        val targetBounds = ItemHolderInfo()
    }

    /**
     * Rejecting other types makes `addView` convert them through `generateLayoutParams`, so the
     * `as LayoutParams` casts elsewhere hold for every child.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        // A null argument throws here.
        return LayoutParams(p!!)
    }

    /**
     * Reused on every layout pass instead of allocating a new `Rect` per child.
     */
    private val childBoundTmp = Rect()

    /**
     * Places each child by its slot. For example, with height 300, a 60px child and divider 12,
     * index 0 spans 240..300 and index 1 spans 168..228. Afterwards `targetBounds` holds the old
     * position and `currentBounds` the new one, and the difference chooses the animation.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            val d_ = child.layoutParams as LayoutParams

            val index = d_.index

            childBoundTmp.left = d_.leftMargin
            childBoundTmp.right = childBoundTmp.left + child.measuredWidth
            childBoundTmp.bottom = height - ((child.measuredHeight + divider) * index)
            childBoundTmp.top = childBoundTmp.bottom - child.measuredHeight

            // Snapshot of the bounds from the previous layout, taken before `child.layout` moves
            // the view; it becomes the animation's start point.
            d_.targetBounds.copyFrom(d_.currentBounds)

            child.layout(
                childBoundTmp.left,
                childBoundTmp.top,
                childBoundTmp.right,
                childBoundTmp.bottom
            )

            d_.currentBounds.setFromView(child)

            var previousOffsetY = 0
            if (d_.previousIndex != -1 && d_.previousIndex != index) {
                // Distance from the bottom of the previous slot to the new bottom. Moving from
                // slot 0 to slot 1 gives 300 - 72 - 228 = 0 with the numbers above. It is positive
                // only when the previous slot lies below the child's current bottom.
                previousOffsetY = height - (d_.previousIndex * (child.measuredHeight + divider)) - child.bottom
            }

            // fix target
            if (previousOffsetY > 0 && d_.currentBounds == d_.targetBounds) {
                // The old snapshot already equals the new position even though the slot changed,
                // so the start point is pushed down by the offset to still produce a visible move.
                with(d_.targetBounds) {
                    top += previousOffsetY
                    bottom += previousOffsetY
                }
            }

            // Empty old bounds (new or recycled params) give a slide-in. Otherwise any change
            // moves the view from its old top-left corner to its new one.
            if (d_.targetBounds.isEmpty) {
                // never layout
                animateAdd(child)
            } else if (d_.currentBounds != d_.targetBounds) {
                // index changed
                animateMove(
                    child,
                    d_.targetBounds.left, d_.targetBounds.top,
                    d_.currentBounds.left, d_.currentBounds.top
                )
            }
            // Cleared so a later layout with no slot change does not apply the offset again.
            d_.previousIndex = -1
        }
        // Actions are only queued here. They start on the posted runnable after this layout pass.
        runChildrenAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)

        var maxW = 0
        var totalH = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Passing `totalH` as the height already used gives each later child less vertical
            // room, in child order rather than slot order.
            measureChildWithMargins(
                child,
                widthMeasureSpec,
                0,
                heightMeasureSpec,
                totalH
            )
            // A divider is added after every child, including the last. Two 60px children give a
            // wrap height of 144.
            totalH += child.measuredHeight + divider
            maxW = Math.max(maxW, child.measuredWidth)
        }

        // Unless the size is exact, the width is the widest child and the height is the stack
        // total. This overrides the value from `super.onMeasure`.
        val outW = if (modeW == MeasureSpec.EXACTLY) sizeW else maxW
        val outH = if (modeH == MeasureSpec.EXACTLY) sizeH else totalH
        setMeasuredDimension(outW, outH)
    }

    /**
     * Layout fills the pending lists. `RunAnimation` moves their entries to the animating lists,
     * from which each action removes itself when it ends.
     */
    private val pendingAdd = ArrayList<ActionAdd>(8)
    private val pendingMove = ArrayList<ActionMove>(8)
    private val animateAdding = ArrayList<ActionAdd>(8)
    private val animateMoving = ArrayList<ActionMove>(8)
    private val runAnimation = RunAnimation()

    private fun runChildrenAnimation() {
        // Removing before posting collapses several layouts in one frame into a single run.
        removeCallbacks(runAnimation)
        post(runAnimation)
    }

    private inner class RunAnimation : Runnable {
        override fun run() {
            if (pendingAdd.isNotEmpty()) {
                animateAdding.addAll(pendingAdd)
                pendingAdd.clear()
            }
            if (pendingMove.isNotEmpty()) {
                animateMoving.addAll(pendingMove)
                pendingMove.clear()
            }

            if (animateAdding.isNotEmpty()) {
                for (anim in animateAdding) {
                    // `start` returns early for actions already started, so entries still running
                    // from an earlier run are not restarted.
                    anim.start()
                }
            }

            if (animateMoving.isNotEmpty()) {
                for (anim in animateMoving) {
                    anim.start()
                }
            }
        }
    }

    /**
     * Restarts the delayed fade. It needs `attachView` first, because a `RemoveView` without a
     * view does nothing when it runs.
     */
    private fun queueToRemove(view: View) {
        val d_ = view.layoutParams as? LayoutParams
        (d_?.removeRunnable as? RemoveView)?.let {
            removeCallbacks(it)
            postDelayed(it, displayDuration)
        }
    }

    private fun releaseView(view: View) {
        val calc = view.layoutParams as LayoutParams
        (calc.removeRunnable as? RemoveView)?.let {
            // Detaching the view turns any still-posted run of this runnable into a no-op.
            it.view = null
            it.removing = false
        }
        viewAdapter?.recycleView(view)
    }

    private fun removeNeedlessViews() {
        // `childCount` includes children that are still fading out. Those are skipped below, so
        // only live items at or past `maxItem` are removed. With `maxItem` 3, adding a fourth item
        // posts removal for the child now at index 3.
        if (childCount > maxItem) {
            val out = ArrayList<View>(childCount - maxItem)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val calc = child.layoutParams as LayoutParams
                if (calc.index >= maxItem && !isRemovingView(child)) {
                    out.add(child)
                }
            }

            // Removal is posted rather than run inline, so no view is removed while the children
            // are being scanned.
            for (child in out) {
                val calc = child.layoutParams as LayoutParams
                (calc.removeRunnable as? RemoveView)?.let { remove ->
                    post(remove)
                }
            }
        }
    }

    /**
     * True only while a `RemoveView` fade is in progress. Params without a `RemoveView` count as
     * not removing.
     */
    private fun isRemovingView(view: View): Boolean {
        (view.layoutParams as? LayoutParams)?.let { params ->
            (params.removeRunnable as? RemoveView)?.let { remove ->
                return remove.removing
            }
        }
        return false
    }

    /**
     * One instance per `LayoutParams`, created in `resetLayoutParams` and rebound through
     * `attachView` and `releaseView`.
     */
    private inner class RemoveView(var view: View?) : Runnable {
        var removing = false

        override fun run() {
            // Drops any other posting of this runnable, whether the delayed timer or a post from
            // `removeNeedlessViews`, so the fade starts once.
            removeCallbacks(this)

            if (removing) return
            val v = view
            if (v == null) return
            removing = true

            // Taken before `resetAnimateView`, which stops the move and drops it from the lists.
            // The fade then replays the move's translation so the label keeps sliding while it
            // disappears.
            val moving = getMovingAction(v)
            resetAnimateView(v)

            val animator = v.animate()
            moving?.let { action ->
                val offsetX = action.toX - action.fromX
                val offsetY = action.toY - action.fromY
                if (offsetX != 0 || offsetY != 0) {
                    v.setTranslationX(-offsetX.toFloat())
                    v.setTranslationY(-offsetY.toFloat())
                    animator.translationX(0f)
                    animator.translationY(0f)
                }
            }

            animator.alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // A cancelled fade leaves the view attached and marks it as live again.
                        removing = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        removing = false
                        animator.setListener(null)
                        // The view is removed and recycled only after the fade completes.
                        v.removeFromParent()
                        releaseView(v)
                    }
                })
                .start()
        }

        /**
         * Called when the params are rebound, so an in-progress fade stops and the view is
         * restored to fully visible.
         */
        fun cancel() {
            view?.let { resetAnimateView(it) }
            removing = false
        }
    }

    /**
     * Cancels the property animator, restores translation and alpha, and removes every queued or
     * running action for this view from all four lists. The lists are walked backwards so
     * `removeAt` does not skip entries.
     */
    private fun resetAnimateView(tx: View) {
        tx.animate().cancel()
        tx.translationX = 0f
        tx.translationY = 0f
        tx.alpha = 1f

        for (i in pendingAdd.indices.reversed()) {
            val action = pendingAdd[i]
            if (action.view == tx) {
                action.stop()
                pendingAdd.removeAt(i)
            }
        }
        for (i in pendingMove.indices.reversed()) {
            val action = pendingMove[i]
            if (action.view == tx) {
                action.stop()
                pendingMove.removeAt(i)
            }
        }
        for (i in animateAdding.indices.reversed()) {
            val action = animateAdding[i]
            if (action.view == tx) {
                action.stop()
                animateAdding.removeAt(i)
            }
        }
        for (i in animateMoving.indices.reversed()) {
            val action = animateMoving[i]
            if (action.view == tx) {
                action.stop()
                animateMoving.removeAt(i)
            }
        }
    }

    /**
     * Slides the view in from the left by its own width while fading it from 0.5 to 1 alpha.
     */
    private inner class ActionAdd(val view: View) {
        private var started = false
        /**
         * Applied during layout so the view is drawn at its start state until the posted `start`
         * runs.
         */
        fun prepare() {
            view.setTranslationX(-view.width.toFloat())
            view.setAlpha(0.5f)
        }

        fun start() {
            if (started) return
            started = true
            view.translationX = -view.width.toFloat()
            view.alpha = 0.5f

            val animator = view.animate()
            animator.translationX(0f)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        view.alpha = 1f
                        view.translationX = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animator.setListener(null)
                        view.alpha = 1f
                        view.translationX = 0f
                        // Only a normal end removes the action from the list; a cancel leaves that
                        // to `resetAnimateView`.
                        animateAdding.remove(this@ActionAdd)
                    }
                })
                .start()
        }

        fun stop() {
            view.animate().cancel()
            view.translationX = 0f
            view.alpha = 1f
        }
    }

    private fun animateAdd(view: View) {
        // Clears any older action on the same view first, so two animations never drive it at
        // once.
        resetAnimateView(view)
        ActionAdd(view).apply { prepare() }.also { pendingAdd.add(it) }
    }

    /**
     * The from and to values are top-left corners. The view is already laid out at the
     * destination, so a translation of -(to - from) shows it at the old spot; a move from top 240
     * to top 168 sets translationY to 72, then animates it to 0.
     */
    private inner class ActionMove(
        val view: View,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int
    ) {
        private var started = false
        fun prepare() {
            val offsetX = toX - fromX
            val offsetY = toY - fromY
            if (offsetX != 0 || offsetY != 0) {
                view.translationX = -offsetX.toFloat()
                view.translationY = -offsetY.toFloat()
            }
        }

        fun start() {
            if (started) return
            started = true
            val offsetX = toX - fromX
            val offsetY = toY - fromY
            // An unchanged position starts no animator.
            if (offsetX == 0 && offsetY == 0) return

            view.translationX = -offsetX.toFloat()
            view.translationY = -offsetY.toFloat()

            val animator = view.animate()
            animator.translationX(0f)
                .translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        view.translationX = 0f
                        view.translationY = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animator.setListener(null)
                        view.translationX = 0f
                        view.translationY = 0f
                        animateMoving.remove(this@ActionMove)
                    }
                })
                .start()
        }

        fun stop() {
            view.animate().cancel()
            view.translationX = 0f
            view.translationY = 0f
        }
    }

    private fun animateMove(view: View, fromX: Int, fromY: Int, toX: Int, toY: Int) {
        resetAnimateView(view)
        ActionMove(view, fromX, fromY, toX, toY).apply { prepare() }.also { pendingMove.add(it) }
    }

    /**
     * Returns the newest pending move for the view, or failing that the newest running one.
     */
    private fun getMovingAction(view: View): ActionMove? {
        for (i in pendingMove.indices.reversed()) {
            val action = pendingMove[i]
            if (action.view == view) return action
        }

        for (i in animateMoving.indices.reversed()) {
            val action = animateMoving[i]
            if (action.view == view) return action
        }
        return null
    }

    /**
     * Shows a gift: the first non-fading child whose tag matches is refreshed and moved to slot 0.
     * Otherwise a new view is created at slot 0. Both paths arm the timed removal and then trim
     * excess items.
     */
    fun addViewWithTag(giftTag: Any) {
        var updated: View? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val matched = if (isRemovingView(child)) false else {
                val d_ = child.layoutParams as LayoutParams
                val adapter = this.viewAdapter
                if (adapter != null) {
                    adapter.matchTag(giftTag, d_.tag)
                } else {
                    d_.tag == giftTag
                }
            }
            if (matched) {
                updated = child
                break
            }
        }

        if (updated != null) {
            val d_ = updated.layoutParams as LayoutParams
            val oldIndex = d_.index
            // Passing `false` keeps the bounds so layout animates a move. Setting index 0 records
            // the old slot in `previousIndex` and cancels any pending fade.
            resetLayoutParams(d_, false)
            d_.index = 0
            d_.tag = giftTag

            // Only children below the old slot shift up by one. With slots 0, 1, 2 and the child
            // at 2 refreshed, it becomes 0 and the others become 1 and 2.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val calc2 = child.layoutParams as LayoutParams
                if (child != updated && !isRemovingView(child) && calc2.index < oldIndex) {
                    calc2.index++
                }
            }
            this.viewAdapter?.bindView(giftTag, updated)
            requestLayout()
            attachView(d_, updated)
            queueToRemove(updated)
        } else {
            // create
            val adapter = this.viewAdapter
            if (adapter != null) {
                val view = adapter.obtainView(giftTag)

                val lp = view.layoutParams
                // Keeps the adapter's params if they are this type, wraps other params, and
                // defaults to wrap-content.
                val d_ = when (lp) {
                    is LayoutParams -> lp
                    null -> LayoutParams(wrapContent, wrapContent)
                    else -> LayoutParams(lp)
                }

                // A full reset clears both bounds, so `onLayout` treats the view as new and slides
                // it in.
                resetLayoutParams(d_, true)
                d_.tag = giftTag
                view.layoutParams = d_

                // Runs before `addView`, so every live existing child moves up a slot and the new
                // view stays at 0.
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (!isRemovingView(child)) {
                        (child.layoutParams as LayoutParams).index++
                    }
                }

                adapter.bindView(giftTag, view)
                addView(view, d_)
                attachView(d_, view)
                queueToRemove(view)
            }
        }
        // Trims after every call, since either path can push a child to index `maxItem`.
        removeNeedlessViews()
    }

    /**
     * Clears the tag and slot, and optionally the bounds history. It creates the `RemoveView`
     * once; on later bindings it cancels that runnable's animation and detaches its view.
     */
    private fun resetLayoutParams(d_: LayoutParams, resetIndex: Boolean) {
        d_.tag = null
        d_.index = 0
        if (resetIndex) {
            d_.previousIndex = -1
            d_.targetBounds.clear()
            d_.currentBounds.clear()
        }

        @Suppress("IfThenToElvis")
        if (d_.removeRunnable == null) {
            d_.removeRunnable = RemoveView(null)
        } else if (d_.removeRunnable is RemoveView) {
            (d_.removeRunnable as? RemoveView)?.let {
                it.cancel()
                it.view = null
                it.removing = false
            }
        }
    }

    /**
     * Binds the removal runnable to the view. Without this, `RemoveView.run` returns immediately.
     */
    private fun attachView(d_: LayoutParams, view: View) {
        (d_.removeRunnable as? RemoveView)?.view = view
    }
}
