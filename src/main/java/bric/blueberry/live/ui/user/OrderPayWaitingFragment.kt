/*
 * Shows a dialog with a five-second countdown, then runs an optional callback and closes itself.
 * onCreateRootView inflates and binds the layout, so the text view exists before onActivityCreated
 * starts the timer. When the timer finishes it clears the text, calls onTime and dismisses the
 * dialog, unless onDestroyView has already cancelled it.
 */
package bric.blueberry.live.ui.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bric.blueberry.app.R
import xyz.welnolix.android.base.app.MajorDialogFragment

class OrderPayWaitingFragment : MajorDialogFragment() {

    lateinit var countDownText: TextView
    private val countDown = CountDown()
    fun bind(parent: View) {
        countDownText = parent.findViewById(R.id.count_down)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This label stays until the first tick. Ticks use integer division, so 4999 ms remaining
        // shows "(4s)".
        countDownText.text = "(5s)"
        countDown.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling keeps onFinish from writing to the destroyed view or calling dismiss later.
        countDown.cancel()
        onTime = null
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_order_waiting, container, false)
            ?.also { bind(it) }
    }

    var onTime: (() -> Unit)? = null

    /**
     * The timer is an inner class so it can reach countDownText, onTime and dismiss. It runs for
     * 5000 ms and ticks every 1000 ms.
     */
    private inner class CountDown : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            countDownText.text = ""
            onTime?.invoke()
            dismiss()
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            countDownText.text = "(${(millisUntilFinished / 1000)}s)"
        }
    }
}
