/*
 * A single method; IconSwitcher implements it by swapping an image.
 */
package bric.blueberry.live.widgets

/**
 * A two-state control; SwitchImageView drives it.
 */
interface SwitchButton {
    fun setChecked(checked: Boolean)
}
