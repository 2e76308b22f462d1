/*
 * Keeps three independent on/off flags as bits of one Int: single-selectable, multi-selectable and
 * locked, with isEmpty true while none is set.
 */
package bric.blueberry.live.ui.lives.call

class FlagState {

    private var flags = 0

    val isEmpty: Boolean
        get() = !hasAnyFlag()

    fun hasAnyFlag(): Boolean {
        return flags != 0
    }

    fun setSingleSelectable(single: Boolean) {
        if (single) {
            flags = flags or 0x1
        } else {
            // Clearing ANDs with the inverted bit, so the other two flags keep their values; e.g.
            // flags 0x7 with single off becomes 0x6.
            flags = flags and 0x1.inv()
        }
    }

    fun setMultiSelectable(multi: Boolean) {
        if (multi) {
            flags = flags or 0x2
        } else {
            flags = flags and 0x2.inv()
        }
    }

    fun setLocked(locked: Boolean) {
        if (locked) {
            flags = flags or 0x4
        } else {
            flags = flags and 0x4.inv()
        }
    }

}
