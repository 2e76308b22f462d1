/*
 * Adds a coroutine scope for subclasses and a plain confirm flag. The flag changes only through
 * setAwaitingConfirm; this class never sets it itself.
 */
package bric.blueberry.live.ui.guide

import kotlinx.coroutines.CoroutineScope

/**
 * A permission checker that can wait for the user to come back from the settings page and confirm
 * (needsConfirm is true from the moment settings was opened until the grant is confirmed).
 */
abstract class PermChecker(
    title: CharSequence, subTitle: CharSequence,
    val scope: CoroutineScope?,
) : AbsPermChecker(title, subTitle) {

    /**
     * Starts false.
     */
    private var awaitingConfirm = false

    fun setAwaitingConfirm(awaiting: Boolean) {
        awaitingConfirm = awaiting
    }

    fun needsConfirm(): Boolean = awaitingConfirm
}
