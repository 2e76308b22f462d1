/*
 * Holds one value with its write timestamp. setValue restarts the clock, and reads clear the value
 * once its age exceeds the lifetime.
 */
package app.net

import kotlin.math.abs

/**
 * 带有效期的value值
 */
open class ExpiringValue<T>(expiring: Long) {

    /**
     * Zero or negative lifetimes become 0, which isExpired treats as never expiring.
     */
    private val lifetimeMillis: Long = expiring.takeIf { it > 0 } ?: 0L
    private var timestamp: Long = 0L
    private var value: T? = null

    fun getValue(): T? {
        if (isExpired()) {
            value = null
            return null
        }
        return value
    }

    /**
     * Unlike getValue, returns the stored value even when it has expired, then clears it.
     */
    fun takeValue(): T? {
        if (isExpired()) {
            val v = value
            value = null
            return v
        }
        return value
    }

    open fun isExpired(): Boolean = if (lifetimeMillis == 0L) false else {
        val delta = abs(System.currentTimeMillis() - timestamp)
        delta > lifetimeMillis
    }

    fun setValue(value: T?) {
        this.value = value
        this.timestamp = System.currentTimeMillis()
    }
}
