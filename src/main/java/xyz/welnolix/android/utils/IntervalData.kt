package xyz.welnolix.android.utils

/**
 * A value that counts as held for interval ms after it was set: value (get()) is null once the
 * interval has passed, while takeValue() still returns the last value set.
 */
class IntervalData<T>(private val interval: Long) {

    private var data: T? = null
    private var setAt = 0L

    var value: T?
        @Synchronized get() {
            if (data != null && System.currentTimeMillis() - setAt > interval) {
                return null
            }
            return data
        }
        @Synchronized set(value) {
            data = value
            setAt = System.currentTimeMillis()
        }

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }

    /**
     * The last value set, held or not.
     */
    @Synchronized
    fun takeValue(): T? = data
}
