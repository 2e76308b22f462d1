/*
 * Claims every touch event so it stops at the view it is attached to.
 */
package bric.blueberry.live.ui2

import android.view.MotionEvent
import android.view.View

internal object TouchConsumer : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
