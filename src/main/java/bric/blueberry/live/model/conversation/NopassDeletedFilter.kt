/*
 * Wraps an upstream message filter so that messages it accepts pass through unchanged. Each
 * message it rejects is reported as rejected at once, and a background coroutine then removes it
 * from its conversation. Removal runs on the main dispatcher, and the coroutine polls until the
 * message is no longer sending.
 */
package bric.blueberry.live.model.conversation

import com.tencent.TIMMessage
import com.tencent.TIMMessageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.welnolix.android.helper.Logger

class NopassDeletedFilter(upstream: MsgFilter) : UpstreamFilter(upstream) {

    override fun accept(im: TIMMessage): Boolean {
        val accept = upstream.accept(im)
        if (accept) return true
        // Rejected messages are removed once they have left the sending state, retrying every 500 ms up to 10 times.
        GlobalScope.launch {
            var times = 0
            for (i in 0..9) {
                times = i
                // `&&` binds tighter than `||`, so on the last pass (i == 9) removal is attempted
                // whatever the status or conversation.
                if (im.conversation != null && im.status() != TIMMessageStatus.Sending || i == 9) {
                    // An exception from remove() counts as not deleted, so the loop waits and
                    // tries again.
                    val deleted = withContext(Dispatchers.Main) {
                        try {
                            im.remove()
                        } catch (e: Exception) {
                            false
                        }
                    }
                    if (deleted) {
                        break
                    }
                }
                delay(500)
            }
            // `times` holds the index of the last pass: 0 when the first attempt deleted the
            // message, and 9 when every attempt failed.
            if (Logger.isEnabled) Logger.instance.debug("tim msg filter deleted {$im} : $times")
        }
        return false
    }

}
