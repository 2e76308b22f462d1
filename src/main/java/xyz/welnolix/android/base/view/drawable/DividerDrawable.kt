/*
 * Sets the shape divider's size to 1 and its colour at construction.
 */
package xyz.welnolix.android.base.view.drawable

/**
 * A one-pixel divider of the given colour.
 */
class DividerDrawable(color: Int) : xyz.welnolix.android.base.view.shape.DividerDrawable(1) {
    init {
        setColor(color)
    }
}
