/*
 * Shows short announcements that slide from right to left across an overlay, one per horizontal
 * lane, with at most maxLine of them on screen at a time. Callers post a Speak through postDaddy
 * or postDirect, and Ctrl keeps it in a waiting deque. On passes posted to the area's message
 * queue, Ctrl pops one item whenever fewer children than lanes are flying. Each popped item is
 * inflated into a Holder view, given a lane by SpeakingArea.nextLine, moved by a linear animation
 * and removed when the animation ends, and that removal schedules the next pass. attach must run
 * before anything is posted, because Ctrl reads the lateinit area.
 */
package bric.blueberry.live.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bric.blueberry.app.R
import bric.blueberry.app.binding.ItemLoudspeakerBinding
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.model.WhosYourDaddy
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.adapter.ItemBinder
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.removeFromParent
import java.util.LinkedList

class Loudspeaker(activity: Activity) : LifecycleObserver {
    private var context: Context = activity
    private val ctrl = Ctrl()

    private lateinit var area: SpeakingArea
    /**
     * Top margin of 168dp for the area inside its host, set by applyTopMargin after every attach.
     */
    private var topMargin = activity.dip(168)
    /**
     * Base flight time in milliseconds, passed through animIntercept before each animation.
     */
    private var duration = 8000L

    /**
     * Hook that can change the duration for each item; the default returns it unchanged.
     */
    var animIntercept: FlyAnimIntercept = FlyAnimIntercept.NoIntercept()

    /**
     * Only the waiting queue is emptied; views already flying keep their animations and listeners.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ctrl.clear2()
    }

    /**
     * Acts only once the host has given the area layout params; if they are not margin params, the
     * margin is left as it was, but the params are still reassigned and a layout is requested.
     */
    private fun applyTopMargin() {
        val lp = area.layoutParams
        if (lp != null) {
            (lp as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            area.layoutParams = lp
            area.requestLayout()
        }
    }

    /**
     * The area is created once and reused; removing it from any earlier parent first lets it move
     * between hosts, since addView rejects a child that already has a parent.
     */
    fun attach(host: ViewGroup) {
        if (!::area.isInitialized) {
            area = SpeakingArea(context)
            area.ctrl = ctrl
        }
        area.removeFromParent()
        host.addView(area)
        applyTopMargin()
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Type 1 means came online; type 2 means recharged, with a distinct title when UserSession
     * reports isInvitedBy for this id; any other type uses the default recharge text. A null user
     * posts nothing.
     */
    fun postDaddy(daddy: WhosYourDaddy) {
        val user = daddy.user ?: return
        val speak = when(daddy.type) {
            1 -> Speak(user, "用户", "上线了")
            2 -> if (UserSession.SessionHolder.isInvitedBy(daddy.id)) {
                Speak(user, "您邀请的金主", "充值了")
            } else {
                Speak(user, "金主爸爸", "充值了")

            }
            else -> Speak(user, "金主爸爸", "充值了")
        }
        postDirect(speak)
    }

    fun postDirect(speak: Speak) {
        ctrl.add(speak)
    }

    /**
     * icon is declared in the body, so it is left out of equals, hashCode, copy and toString; a
     * null icon makes Holder use the default background.
     */
    data class Speak(val who: User, var title: CharSequence, var what: CharSequence) {
        var icon: Drawable? = null
    }

    /**
     * Stacks children in fixed-height lanes numbered from 1, top to bottom.
     */
    private class SpeakingArea
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : ViewGroup(context, attrs, defStyleAttr) {

        lateinit var ctrl: Ctrl

        private var lineHeight = context.dip(34)
        private var divider = context.dip(16)
        // Number of lanes, and also the cap on flying children that Ctrl checks before popping.
        var maxLine = 2
            private set

        // Only this class's LayoutParams are accepted, because nextLine and onLayout cast every
        // child's params to it.
        override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
            return super.checkLayoutParams(p) && p is LayoutParams
        }

        // Returns the highest lane in use plus one, wrapping to 1 past maxLine: no children gives
        // 1, lanes {1} give 2, and lanes {1,2} or {2} with maxLine 2 give 1.
        fun nextLine(): Int {
            var maxLane = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as LayoutParams
                if (lp.lane > maxLane) {
                    maxLane = lp.lane
                }
            }
            val next = maxLane + 1
            if (next <= maxLine) {
                return next
            }
            return 1
        }

        override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
            return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
            return LayoutParams(context, attrs)
        }

        override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
            return if (checkLayoutParams(p)) p!! else LayoutParams(p)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val w = child.measuredWidth
                val h = child.measuredHeight
                val lp = child.layoutParams as LayoutParams
                // With divider 16dp and lineHeight 34dp, lane 1 starts at 16dp and lane 2 at 66dp,
                // so a divider sits above each lane.
                val top = lp.lane * (divider + lineHeight) - lineHeight
                child.layout(0, top, w, top + h)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.AT_MOST)
                )
            }
            // Height is maxLine lanes with their dividers plus one bottom divider: 2 × 50dp + 16dp
            // = 116dp.
            setMeasuredDimension(width, maxLine * (divider + lineHeight) + divider)
        }

        override fun onViewRemoved(child: View?) {
            super.onViewRemoved(child)
            if (child == null) {
                return
            }
            (child.layoutParams as? LayoutParams)?.lane = -1
            ctrl.runFly()
        }

        class LayoutParams : MarginLayoutParams {
            var lane = -1

            constructor(width: Int, height: Int) : super(width, height)
            constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
            constructor(lp: ViewGroup.LayoutParams?) : super(lp)
        }
    }

    /**
     * Owns the waiting queue and starts flights into area.
     */
    private inner class Ctrl {
        val duration: Long
            get() = this@Loudspeaker.duration // 默认 8 秒

        val flyingCount: Int
            get() = area.childCount

        val inflater by lazy {
            LayoutInflater.from(this@Loudspeaker.context)
        }

        /**
         * push and pop both work at the head, so the newest waiting item is shown first.
         */
        private val waitingSpeak: LinkedList<Speak> by lazy {
            LinkedList<Speak>()
        }

        fun clear2() {
            waitingSpeak.clear()
        }

        fun add(speak: Speak) {
            waitingSpeak.push(speak)
            runFly()
        }

        /**
         * Returns true only when it started a flight; otherwise the queue is empty or all lanes
         * are busy, and the next pass comes from onViewRemoved.
         */
        fun popThenFly(): Boolean {
            if (waitingSpeak.isNotEmpty()) {
                if (Logger.isEnabled()) {
                    Logger.instance().debug("max: ${area.maxLine}, f: $flyingCount")
                }
                if (flyingCount < area.maxLine) {
                    val obj = waitingSpeak.pop()
                    fly(obj)
                    // Fills further free lanes one per posted pass.
                    runFly()
                    return true
                }
            }
            return false
        }

        private val popFly = object : Runnable {
            // Makes a nested call to run, made while popThenFly is still running, return at once.
            private var running = false
            override fun run() {
                if (running) {
                    return
                }
                running = true
                popThenFly()
                running = false
            }
        }

        /**
         * Defers the work to the area's message queue, so add and view removal never start a
         * flight inside their own call; returns View.post's result.
         */
        fun runFly(): Boolean {
            return area.post(popFly)
        }

        fun fly(speak: Speak) {
            // Inflating with area as parent but not attaching makes area build the params from
            // XML, which lets the cast below hold.
            val binding = ItemLoudspeakerBinding.inflate(inflater, area, false)
            val holder = Holder(binding)
            (holder.root.layoutParams as SpeakingArea.LayoutParams).lane = area.nextLine()
            area.addView(holder.root)
            holder.bind(speak, 0)
            // Starts just beyond the right edge of the area.
            holder.root.translationX = area.width.toFloat()
            val hideOnEnd = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    holder.root.removeFromParent()
                }

                // A cancelled flight goes through the same removal, so it still frees its lane.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }
            }
            // Posted so that measuring has run; the target -itemWidth carries the item fully past
            // the left edge, for example from 1080 to -400 for a 400px item.
            holder.root.post {
                animateFly(speak, holder, holder.root.measuredWidth, hideOnEnd)
            }
        }

        private fun animateFly(speak: Speak, holder: Holder, itemWidth: Int, listener: Animator.AnimatorListener) {
            val dur = animIntercept.onDuration(speak, duration)
            holder.root.animate().translationX(-itemWidth.toFloat()).setDuration(dur)
                .setInterpolator(LinearInterpolator()).setListener(listener).start()
        }
    }

    /**
     * Binds one Speak into the inflated row and picks its background.
     */
    class Holder(private val binding: ItemLoudspeakerBinding) : ItemBinder<Speak> {
        val root: View
            get() = binding.root

        override fun bind(item: Speak, position: Int) {
            binding.setSpeaker(item)
            if (item.icon == null) {
                binding.root.setBackgroundResource(R.mipmap.bg_loudspeaker_in)
            } else {
                binding.root.background = item.icon
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Lets callers set the flight time for each item from the base duration.
     */
    interface FlyAnimIntercept {
        fun onDuration(speak: Speak, duration: Long): Long

        class NoIntercept : FlyAnimIntercept {
            override fun onDuration(speak: Speak, duration: Long): Long {
                // keeps the given duration unchanged
                return duration
            }
        }
    }
}
