/*
 * Holds a price row's label and selection; setting selected to a different value raises refresh,
 * which ExhibitItemHolder clears on bind.
 */
package bric.blueberry.live.ui.exhibition

class ExhibitState {
    var refresh: Boolean = true
    var selected: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                refresh = true
            }
        }
    var label: String = ""
}
