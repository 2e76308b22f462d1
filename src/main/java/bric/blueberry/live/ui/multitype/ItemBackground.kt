/*
 * Pairs a color value with a background drawable, both fixed at construction.
 */
package bric.blueberry.live.ui.multitype

import android.graphics.drawable.Drawable

class ItemBackground(val color: Int, val background: Drawable)
