/*
 * Memory throttle keyed "ref:wall" whose due check resets UserManager and always reports due.
 */
package bric.blueberry.live.model.repo

import xyz.welnolix.android.helper.Throttle

open class WallRefEntry(expireMillis: Long = 10_000L) : Throttle.MemoryThrottle("ref:wall", expireMillis) {

   override fun isDue(): Boolean {
      UserManager.reset()
      return true
   }
}
