/*
 * Runs onTick over and over on the handler's thread, passing the milliseconds since start(), until
 * cancel() stops it, and then runs onFinish from a queued message. start() and cancel() share the
 * cancelled flag and the handler queue under the object's lock. Each start() calls cancel() first,
 * so a finish message is queued ahead of the first tick.
 */
package bric.blueberry.live.widgets

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.os.SystemClock

abstract class ClockTimer(private val interval: Long){
    private val handler = TickHandler()
    private var startTime:Long = 0L
    private var cancelled:Boolean = false
    private var finishAt:Long = 0L


    @Synchronized
    fun start():ClockTimer{
        cancel()
        cancelled = false
        startTime = SystemClock.elapsedRealtime()
        handler.sendMessage(handler.obtainMessage(tickMessage))
        return this
    }

    abstract fun onTick(elapsedTime:Long)

    fun getInterval() = interval

    @Synchronized
    fun cancel(){
        cancelled = true
        handler.removeMessages(tickMessage)
        handler.sendMessage(handler.obtainMessage(finishMessage))
    }

    abstract fun onFinish()

    @SuppressLint("HandlerLeak")
    private inner class TickHandler:Handler(){
        override fun handleMessage(msg: Message) {
            if(msg.what == finishMessage){
                finishAt = SystemClock.elapsedRealtime()
                onFinish()
                return
            }
            synchronized(this@ClockTimer){
                if(cancelled) return

                val now = SystemClock.elapsedRealtime()
                onTick(now - startTime)

                // Takes the time onTick used out of the interval. For example, an interval of 100
                // and an onTick of 250 ms gives -150, which the loop raises to 50.
                var delay = now + interval - SystemClock.elapsedRealtime()
                while (delay < 0) delay += interval

                sendMessageDelayed(obtainMessage(tickMessage),delay)
            }
        }
    }

    companion object{
        private var tickMessage = 1
        private var finishMessage = 2
    }
}
