/*
 * Shows a floating promo card over the activity's content view while the shared view model reports
 * cards to claim or owned cards, and removes the card when both lists are empty. attach registers
 * one observer on both lists the first time it is called and requests a refresh on every call.
 * That observer then calls bindContainer or detach. The inflated card and its container stay
 * cached after detach, so later binds re-add the same view. Tapping the card opens a dialog
 * fragment, and touches or binds reset its fade.
 */
package bric.blueberry.live.ui.promo

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.binding.IncPromCaBinding
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.ui2.ScreenLayout
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory
import xyz.welnolix.android.kt.removeFromParent
import kotlin.math.roundToInt

class PromoWidgetHelper(private val activity: LifecycleActivity) : View.OnClickListener {

    /**
     * Wraps the card view and controls its fade: full opacity on touch or bind, then a delayed
     * fade to partial opacity.
     */
    private class WidgetHolder(val binding: IncPromCaBinding)  {

        val itemView: View
            get() = binding.root

        init {
            // Returning false leaves the event unconsumed, so the click listener still fires. A
            // press restores full opacity and queues a new fade that starts three seconds later,
            // and a release or cancel restarts that timer.
            itemView.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        brighten()
                        dim()
                    }
                    MotionEvent.ACTION_UP -> {
                        dim()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        dim()
                    }
                }
                false
            }
        }

        fun dim() {
            val viewPropertyAnimatorCompat = itemView.animate()
            // Cancelling first drops any pending or running fade, so only the latest delay counts.
            viewPropertyAnimatorCompat.cancel()
            viewPropertyAnimatorCompat
                .alpha(0.45f)
                .setStartDelay(3000)
                .setDuration(2000)
                .start()
        }

        fun brighten() {
            val viewPropertyAnimatorCompat = itemView.animate()
            viewPropertyAnimatorCompat.cancel()
            itemView.alpha = 1f
        }
    }

    private var holder: WidgetHolder? = null
    private var container: ViewGroup? = null

    private var observed = false

    /**
     * Reuses the cached card and container, so it needs the activity's content view to exist when
     * first called.
     */
    private fun bindContainer() {
        val holder = holder
        val container =
            container ?: (activity.findViewById<View>(android.R.id.content) as ViewGroup).also {
                container = it
            }

        if (holder == null) {
            val layoutInflater = LayoutInflater.from(activity)
            // Passing false for attachToRoot gives the view layout params that match the container
            // type without adding it yet.
            val binding = IncPromCaBinding.inflate(layoutInflater, container, false)
            this.holder = WidgetHolder(binding)
        }

        val card = this.holder!!
        val itemView = card.itemView
        itemView.setOnClickListener(this)
        // The card is only re-added and repositioned when it is not already in the container, so
        // repeated binds just reset the fade.
        if (itemView.parent != container) {
            itemView.removeFromParent()
            container.addView(itemView)
            val lp = itemView.layoutParams
            if (lp != null) {
                val lpm = lp as ViewGroup.MarginLayoutParams
                (lpm as? FrameLayout.LayoutParams)?.gravity =
                        Gravity.BOTTOM or Gravity.RIGHT
                // The margin scales with the container height, e.g. a height of 1270 px gives a
                // bottom margin of 260 px.
                lp.bottomMargin = (container.height * .20472442f).roundToInt()
                lp.rightMargin = ScreenLayout.DividerHelper.edgeMargin()
                itemView.layoutParams = lp
                itemView.requestLayout()
            }
        }

        card.brighten()
        card.dim()
    }

    private fun obtainViewModel(): PromoViewModel {
        return ViewModelProviders.of(activity, CoroutineViewModelFactory(activity))[PromoViewModel::class.java]
    }


    override fun onClick(v: View?) {
        val fragmentManager = activity.supportFragmentManager
        // The tag check stops a repeated tap from stacking a second dialog.
        if (null != fragmentManager.findFragmentByTag("promo")) {
            return
        }
        GetPromoFragment.newInstance().show(fragmentManager, "promo")
    }

    fun attach() {
        if (!observed) {
            observed = true

            // One observer serves both lists, so a change to either list re-reads both current
            // values.
            val o = Observer<List<PromoCard>> {
                val canGets = obtainViewModel().canGet.value
                val mine = obtainViewModel().myCard.value
                if ((null == canGets || canGets.isEmpty()) &&
                    (null == mine || mine.isEmpty())){
                    detach()
                } else {
                    bindContainer()
                }
            }

            obtainViewModel().canGet.observe(activity, o)
            obtainViewModel().myCard.observe(activity, o)
        }

        // The refresh runs on every attach, even when the lists are already being observed.
        obtainViewModel().refreshCards()
    }

    fun detach() {
        // The holder is kept, so a later bind reuses the same view.
        val holder = holder
        if (holder != null) {
            holder.itemView.removeFromParent()
        }
    }
}
