/*
 * Runs an action at most once per interval: run() measures the gap since a stored timestamp, calls
 * working() once that gap reaches the interval, and stores the current time only if working()
 * returns true. The nested memory variant keeps timestamps in one map shared by all its instances,
 * keyed by the key's hash and locked on that map.
 */
package xyz.welnolix.android.helper

import android.util.SparseLongArray
import kotlin.math.abs

/**
 * 判断是否经历了间隔时间（毫秒数）<br></br>
 * 经过间隔时长后才会调用[working]，返回true时记录当前时间
 */
abstract class ThrottleDo(val key : String, private val interval : Long) : Runnable
{
    abstract fun getTime() : Long
    abstract fun setTime(time : Long)
    abstract fun working() : Boolean

    override fun run()
    {
        val delta = System.currentTimeMillis() - getTime()
        // abs() also lets a stored time far in the future count as elapsed.
        if (abs(delta) >= interval)
        {
            if (working())
            {
                setNow()
            }
        }
        else onTimeNotYet()
    }

    /**
     * 时间未达到
     */
    protected open fun onTimeNotYet()
    {
    }

    /**
     * 记录当前时间
     */
    fun setNow()
    {
        setTime(System.currentTimeMillis())
    }

    abstract class MemoryThrottleDo(key : String, interval : Long) : ThrottleDo(key, interval)
    {
        override fun getTime() : Long
        {
            val get : Long
            synchronized(times){
                // A key that was never stored reads as 0, so its first run normally passes.
                get = times[mappedKey, 0]
            }
            return get
        }

        override fun setTime(time : Long)
        {
            synchronized(times){
                times.put(mappedKey, time)
            }
        }

        open fun clearTime()
        {
            synchronized(times) {
                times.delete(mappedKey)
            }
        }

        protected val mappedKey : Int
            get() = key.hashCode()

        companion object
        {
            private val times = SparseLongArray(8)
        }
    }
}
