/*
 * Property delegate that returns the lazy value until something is assigned, then returns the
 * assigned value.
 */
package xyz.welnolix.android.kt

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object DelegatesKt
{
    open class LazyDefault<T>(private val lazy : Lazy<T>) : ReadWriteProperty<Any?, T>
    {
        /**
         * Null means unset, so assigning null makes reads fall back to the lazy value again.
         */
        private var value : T? = null

        override fun getValue(thisRef : Any?, property : KProperty<*>) : T
        {
            //如果未被单独赋值，使用lazy的值
            return this.value ?: lazy.value
        }

        override fun setValue(thisRef : Any?, property : KProperty<*>, value : T)
        {
            this.value = value
        }
    }
}
