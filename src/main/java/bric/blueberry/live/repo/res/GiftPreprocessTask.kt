/*
 * Wraps a gift list in an OnceRunnable whose execute step logs and passes the list to
 * GiftManager.preprocessAll with true.
 */
package bric.blueberry.live.repo.res

import bric.blueberry.live.model.Gift
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.OnceRunnable

class GiftPreprocessTask(private val gifts: List<Gift>) : OnceRunnable() {

    override fun execute() {
        if (Logger.isEnabled()) {
            Logger.get().debug("preprecess gifts")
        }
        GiftManager.preprocessAll(gifts, true)
    }
}
