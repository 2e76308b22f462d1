/*
 * Shows a one-off guide bubble with text and a red dot just above a visible anchor view, sized
 * from a golden-ratio share of the screen width. The popup is held only weakly, and binding a
 * Lifecycle dismisses it and unregisters the observer on destroy. Tapping the bubble runs the
 * given listener or else clicks the anchor, then closes it. Tapping outside closes it only after
 * 1.5 seconds, and only if it is still showing.
 */
package bric.blueberry.live.ui.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import bric.blueberry.app.R
import bric.blueberry.live.ui2.ScreenLayout
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip
import xyz.welnolix.android.base.view.shape.ColorShapeDrawable

class GuidePopup(@LayoutRes val layoutRes: Int = R.layout.inc_guide_text) :
    LifecycleObserver {
    /**
     * Weak, so this object does not keep a dismissed popup alive; each showGuide call replaces it.
     */
    private var popRef: WeakReference<PopupWindow>? = null
    private var lifeRelease: Runnable? = null

    fun bindLifecycle(life: Lifecycle) {
        life.addObserver(this)
        // Stored so that onDestroy can unregister this observer from the same Lifecycle exactly
        // once.
        lifeRelease = Runnable {
            life.removeObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Nothing happens here if the popup was never shown or has already been collected.
        popRef?.get()?.let { if (it.isShowing) it.dismiss() }
        if (lifeRelease != null) {
            lifeRelease!!.run()
            lifeRelease = null
        }
    }

    suspend fun showGuide(whichView: View, text: CharSequence, onClick: View.OnClickListener?) {
        // A hidden or gone anchor gets no bubble, and no popup is created.
        if (whichView.visibility != View.VISIBLE) return

        val anchorView = whichView
        val anchorContext = whichView.context

        val popup = PopupWindow(anchorContext)
        popRef = WeakReference(popup)

        // 将展示的内容块整体假设为一个黄金分割矩形
        val displayWidth = (ScreenLayout.screenWidth().times(0.618f).roundToInt())
        val resView = LayoutInflater.from(anchorContext).inflate(layoutRes, null)
        resView.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // 红色热点
        resView.findViewById<View>(R.id.red)?.let {
            // Opaque red, used as the filled background of the optional red view.
            val shape = ColorShapeDrawable(it.context, 0xFFF44336.toInt())
            shape.isFilled = true
            it.background = shape
        }
        // 文本内容
        resView.findViewById<TextView>(R.id.text)?.let { tv ->
            val tvMaxWidth = displayWidth.minus(
                    resView.context.dip(24))
            // The text is kept narrower than the block by 24dp, so wrapping
            // happens inside the block width.
            tv.maxWidth = tvMaxWidth
            tv.text = text
        }

        // 根据视图内容测量得出的宽度
        resView.measure(
                View.MeasureSpec.makeMeasureSpec(displayWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(displayWidth.times(0.618f).roundToInt(), View.MeasureSpec.AT_MOST))
        // The view is measured with AT_MOST caps; with a 1080px screen, the width is capped at 667
        // and the height at 412, so the popup size comes from the content.
        val photoHeight = resView.measuredHeight
        val photoWidth = resView.measuredWidth

        popup.apply {
            contentView = resView
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = false
            contentView.setOnClickListener(
                GuideClickWrapper(
                    onClick,
                    anchorView,
                    this
                )
            )
        }

        // 目标View的右边框位置
        val anchorWindowPos = intArrayOf(0, 0)
        anchorView.getLocationInWindow(anchorWindowPos)
        val anchorRight = anchorWindowPos[0] + anchorView.width
        // Takes 73% of the space right of the anchor; with a 1080px screen and anchorRight 900,
        // this gives 180 × 0.73 ≈ 131px.
        val gapToRight = (ScreenLayout.screenWidth() - anchorRight).times(0.73f).roundToInt()

        withContext(Dispatchers.Main) {
            (photoWidth * 0.3f).roundToInt()
            // Moves the bubble left by that gap, or by 0 when the anchor extends past the screen
            // edge. Moving it up by the anchor height plus the bubble height places it above the
            // anchor rather than below.
            popup.showAsDropDown(
                    anchorView,
                    -max(gapToRight, 0),
                    -(anchorView.height + photoHeight),
                    Gravity.LEFT
            )
        }

        // 延迟一段时间后再允许点击外部关闭
        delay(1500L)
        // If the bubble was dismissed during the delay, it is left alone.
        if (!popup.isShowing) return
        popup.isOutsideTouchable = true
        // 更新
        withContext(Dispatchers.Main) {
            // Needed so that the changed outside-touch flag takes effect on the window that is
            // already showing.
            popup.update()
        }
    }

    /**
     * The given listener takes priority; without one, the tap is forwarded as a click on the
     * anchor, and the window closes in either case.
     */
    private class GuideClickWrapper(
            private val listener: View.OnClickListener?,
            private val target: View?,
            private val window: PopupWindow
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (listener != null) {
                listener.onClick(view)
            } else {
                target?.performClick()
            }
            // 执行完成后再关闭
            window.dismiss()
        }

    }
}
