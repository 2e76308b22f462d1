/*
 * A TextView that indents the first line of its text by indentSize pixels through a
 * LeadingMarginSpan. Each setText goes through setRawText, which wraps the text in an
 * IndentSpannableString holding at most one leading margin span and keeps the result as rawText. A
 * change to indentSize marks the span stale and re-applies rawText through run(), right away when
 * the thread has a looper and posted otherwise. While the view is detached, the change waits for
 * the next setText.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.ViewCompat

class IndentTextView @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0)
    :TextView(context, attrs, defStyleAttr), Runnable{

    private var rawText:CharSequence? = null

    private var indentSpan: LeadingMarginSpan? = null

    /**
     * Negative sizes are clamped to 0. An unchanged size returns early, so the text is not set
     * again.
     */
    var indentSize = 0
        set(value){
            var size = value
            if(size < 0) size = 0
            if(field == size) return
            field = size
            invalidIndent = true
            scheduleUpdate()
        }

    private var invalidIndent = true

    private fun scheduleUpdate() {
        // TextView isn't added to the window (is detached), nothing will happen
        if (!ViewCompat.isAttachedToWindow(this)) return
        // if the current thread has a looper apply to the text immediately, so
        // user doesn't notice any delays
        if (Looper.myLooper() != null){
            run()
        }
        else{
            post(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sdkInt = Build.VERSION.SDK_INT
    }

    override fun run() {
        setRawText(rawText)
    }

    fun setRawText(text: CharSequence?){
        if(text == null){
            rawText = null
            superSetText(null, BufferType.NORMAL)
            return
        }

        // A new span is built from the current indentSize. Setting it on the text removes the span
        // that was there before.
        if(invalidIndent){
            indentSpan = LeadingMarginSpan.Standard(indentSize, 0)
            invalidIndent = false
        }

        if(indentSpan == null){
            rawText = text
            if(text is IndentSpannableString) text.removeIndent()
            superSetText(text, BufferType.NORMAL)
            return
        }

        // When rawText is passed back in by run(), the same IndentSpannableString is reused and
        // its span is swapped in place.
        val spannable = IndentSpannableString.of(text)
        // A size of 0 strips the margin instead of attaching a zero-width span.
        if(indentSize <= 0){
            spannable.removeIndent()
        }
        else{
            spannable.setSpan(indentSpan, 0, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        rawText = spannable
        superSetText(spannable, BufferType.NORMAL)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        setRawText(text)
    }

    private fun superSetText(text: CharSequence?, type: BufferType?){
        super.setText(text, type)
    }

    private class IndentSpannableString(text:CharSequence?):SpannableString(text) {

        private var indent:LeadingMarginSpan? = null

        companion object {
            fun of(text: CharSequence?):IndentSpannableString{
                return if(text is IndentSpannableString) text
                else IndentSpannableString(text)
            }
        }

        /**
         * SpannableString copies the source text's spans. Here the last LeadingMarginSpan among
         * them is recorded, so removeIndent and setSpan can replace it.
         */
        init {
            getSpans(0, length, Any::class.java)?.also { spans ->
                spans.forEach {span ->
                    if(span is LeadingMarginSpan) indent = span
                }
            }
        }

        fun removeIndent(){
            indent?.also { removeSpan(it) }
            indent = null
        }

        /**
         * Setting the span already held does nothing. Any other LeadingMarginSpan replaces the
         * previous one.
         */
        override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
            if(indent == what) return
            // only one leading margin span is kept at a time
            if(what is LeadingMarginSpan){
                indent?.also {
                    removeSpan(it)
                }
                indent = what
            }
            super.setSpan(what, start, end, flags)
        }
    }
}
