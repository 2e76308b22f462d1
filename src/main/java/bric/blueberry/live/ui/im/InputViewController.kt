/*
 * Drives a chat input row made of an EditText and a send button, reached through the InputView
 * interface. The constructor wires focus forwarding, a two-line limit, text watching and the send
 * click. Sending trims the text, lets InputCallback veto it, clears the field and then hands the
 * text over. autoHideSend and continuousInput are switches read on each text change or send.
 */
package bric.blueberry.live.ui.im

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import bric.blueberry.live.ui.prepareTransitions
import com.jakewharton.rxbinding2.widget.RxTextView
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.subscribeObservable

class InputViewController(private val inputView: InputView) {
    var inputCallback: InputCallback? = null

    /**
     * Turning this on applies the current text at once. Turning it off forces the button visible,
     * because text changes no longer update it.
     */
    var autoHideSend: Boolean = false
        set(value) {
            field = value
            if (value) {
                updateSendAutoHide(inputView.editText.text)
            } else {
                inputView.sendButton.visibility = View.VISIBLE
            }
        }
    var continuousInput: Boolean = true

    init {
        inputView.editText.also { edit ->
            edit.setOnFocusChangeListener { v, hasFocus ->
                inputCallback?.onFocusChanged(v, hasFocus)
            }
            edit.maxLines = 2
            val ob = RxTextView.textChanges(inputView.editText)
            ((inputView.editText.context as? LifecycleActivity)?.let {
                ob.compose(it.bindUntilDestroy())
            } ?: ob).subscribeObservable(onNext = {
                if (autoHideSend) {
                    updateSendAutoHide(it)
                }
            })
        }

        inputView.sendButton.setOnClickListener {
            sendMessage()
        }
    }


    /**
     * Blank or whitespace-only input is dropped. A null callback can't veto, since null == false
     * is false. The field is cleared before onSendText, which still receives the trimmed value
     * captured first.
     */
    private fun sendMessage() {
        val value = inputView.editText.text.toString().trim()
        if (value.length == 0) return

        if (inputCallback?.validateInput(value) == false) return

        setInputText(null)

        // With continuousInput off, the keyboard closes and focus clears after each send.
        if (!continuousInput) {
            reset()
        }

        inputCallback?.onSendText(value)
    }

    /**
     * Each read creates a new listener.
     */
    val resetAreaTouchListener: View.OnTouchListener
            get() = ResetAreaTouchListener()


    fun reset() {
        inputView.editText.also { v ->
            v.closeKeyboard()
            v.clearFocus()
            v.isEnabled = false
            // The field is re-enabled on the next pass of the view's message queue, so it stays
            // disabled only briefly after losing focus.
            v.post { inputView.editText.isEnabled = true }
        }
    }

    /**
     * Null or empty text hides the button with GONE. Visibility and prepareTransitions are touched
     * only when the state actually changes.
     */
    fun updateSendAutoHide(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            if (inputView.sendButton.visibility == View.VISIBLE) {
                inputView.sendButton.prepareTransitions()
                inputView.sendButton.visibility = View.GONE
            }
        } else {
            if (inputView.sendButton.visibility != View.VISIBLE) {
                inputView.sendButton.prepareTransitions()
                inputView.sendButton.visibility = View.VISIBLE
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        inputView.editText.isEnabled = enabled
        inputView.sendButton.isEnabled = enabled
    }

    fun setInputText(text: CharSequence?) {
        inputView.editText.setText(text)
    }

    interface InputView {
        val sendButton : View
        val editText: EditText
    }

    interface InputCallback {
        fun onFocusChanged(v: View, hasFocus: Boolean)
        fun validateInput(input: String): Boolean
        fun onSendText(text: String)
    }

    private inner class ResetAreaTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent?): Boolean {
            if (event == null) return false

            if (event.action == MotionEvent.ACTION_DOWN) {
                reset()
            }

            // Returning false leaves the event unconsumed, so the touched view still handles it.
            return false
        }
    }
}
