/*
 * One callback that lets a caller move its host to another tab.
 */
package bric.blueberry.live.ui2

/**
 * Switches to a tab, picked by its name or, when tabName is null, by tabIndex (-1 for none).
 */
interface OnTabPerformer {

    fun performTabJump(tabName: String?, tabIndex: Int)
}
