/*
 * Collects plain, colored and clickable pieces into one string and records a span range for each
 * styled piece, then attaches all the spans to a SpannableString when built.
 */
package bric.blueberry.live.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

class SpannedBuilder {
    private val builder = StringBuilder()
    private val spans = mutableListOf<Triple<Any, Int, Int>>()

    fun append(text: CharSequence) {
        builder.append(text)
    }

    fun appendColored(color: Int, text: CharSequence) {
        // The range is taken before appending, so with 4 chars already present, "abc" covers [4,
        // 7).
        spans.add(Triple(ForegroundColorSpan(color), builder.length, builder.length + text.length))
        builder.append(text)
    }

    fun appendClickable(text: CharSequence, color: Int, onClick: View.OnClickListener) {
        spans.add(Triple(ClickSpan(color, onClick), builder.length, builder.length + text.length))
        builder.append(text)
    }

    fun build(): CharSequence {
        val str = SpannableString(builder.toString())
        spans.forEach {
            // The exclusive flags keep text inserted at either edge out of the span.
            str.setSpan(it.first, it.second, it.third, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return str
    }
}
