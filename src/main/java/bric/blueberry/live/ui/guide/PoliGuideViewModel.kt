/*
 * Backs the policy guide screen. agree and disagree publish the choice through agreed and store
 * the agreement time, with zero meaning not agreed. dumpContentText splits the policy text into
 * plain and bracketed segments.
 */
package bric.blueberry.live.ui.guide

import android.view.View
import androidx.lifecycle.ViewModel
import bric.blueberry.live.settings.AppSettings
import xyz.welnolix.android.kt.LiveDispose

class PoliGuideViewModel : ViewModel() {

    val agreed = LiveDispose()

    fun agree(v: View) {
        agreed.setValue(true)
        AppSettings.get().setPolicyAgreedTime(System.currentTimeMillis())
    }

    fun disagree(v: View) {
        agreed.setValue(false)
        AppSettings.get().setPolicyAgreedTime(0L)
    }

    /**
     * 按 [ ] 拆分文本，括号内的片段带递增序号，其余片段序号为 -1
     */
    fun dumpContentText(text: String): ArrayList<TextSegment> {
        // Example: "Read [Terms] and [Privacy]." gives ("Read ",-1), ("Terms",0), (" and ",-1),
        // ("Privacy",1), (".",-1).
        val rawChars = text.toCharArray()
        val builder = StringBuilder(rawChars.size)
        val segments = ArrayList<TextSegment>(6)
        var inText = false
        var index = 0
        rawChars.forEach {
            if (it == '[') {
                if (builder.isNotEmpty()) {
                    segments.add(TextSegment(builder.toString()))
                    builder.clear()
                }
                inText = true
            } else if (it == ']') {
                if (builder.isNotEmpty()) {
                    if (inText) {
                        segments.add(TextSegment(builder.toString(), index++))
                    }
                    builder.clear()
                }
                inText = false
            } else {
                builder.append(it)
            }
        }
        // Trailing text, including text after an unclosed '[', gets index -1.
        if (builder.isNotEmpty()) {
            segments.add(TextSegment(builder.toString()))
        }
        return segments
    }

    class TextSegment(val text: String, val index: Int = -1)
}
