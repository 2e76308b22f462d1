/*
 * Watches the fragment's editor: in single-line mode it strips a trailing newline that was just
 * entered, then enables confirm and refreshes the remaining count.
 */
package bric.blueberry.live.ui2

import android.text.Editable
import android.text.TextWatcher

class SingleLineWatcher(private val fragment: TextEditFragment) : TextWatcher {
    private var updating = false
    override fun afterTextChanged(s: Editable?) {
        if (!updating && s != null) {
            if (fragment.isSingleLine && s.isNotEmpty() && s[s.length - 1] == '\n') {
                // The flag makes the nested afterTextChanged call from the replace below skip, so
                // the enabling and refresh run once, in the outer call.
                updating = true
                s.replace(s.length - 1, s.length, "")
                updating = false
            }
            fragment.confirm.isEnabled = true
            fragment.refreshTextCount()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (updating) return
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (updating) return
    }
}
