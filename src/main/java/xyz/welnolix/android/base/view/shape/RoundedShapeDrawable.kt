package xyz.welnolix.android.base.view.shape

/**
 * The name callers use for RoundShapeDrawable.
 */
typealias RoundedShapeDrawable = RoundShapeDrawable
