package xyz.welnolix.android.base.view.drawable

/**
 * A fill colour with a pressed colour, optionally rounded: the round shape drawable.
 */
typealias PressedColorDrawable = xyz.welnolix.android.base.view.shape.RoundShapeDrawable
