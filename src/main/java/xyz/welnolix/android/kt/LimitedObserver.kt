/*
 * Observer that counts changes: the first limit values go to onAccepted, and every later one goes
 * to onExceeded.
 */
package xyz.welnolix.android.kt

import androidx.lifecycle.Observer
import xyz.welnolix.android.helper.Logger

/**
 * 限制观察次数
 * 前 limit 次变化交给[onAccepted]，之后的交给[onExceeded]
 */
abstract class LimitedObserver<T>(private val limit : Int) : Observer<T>
{
    /**
     * 当前已接受的次数
     */
    private var count : Int = 0

    override fun onChanged(t : T)
    {
        // With limit 1, the first value is accepted and the second onward reach onExceeded; a
        // limit of 0 or less sends every value to onExceeded.
        if (count < limit)
        {
            ++count
            if (Logger.isEnabled())
                Logger.getInstance().debug("ignored livedata ($count)")
            onAccepted(t)
        }
        else onExceeded(t)
    }

    /**
     * 前 limit 次变化时回调
     */
    open fun onAccepted(t : T)
    {

    }

    /**
     * 超过限制次数之后回调
     */
    abstract fun onExceeded(t : T)
}
