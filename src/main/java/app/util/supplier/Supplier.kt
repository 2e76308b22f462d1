/*
 * Generic provider that returns a value of type T from each get call.
 */
package app.util.supplier

interface Supplier<T> {

    fun get(): T
}
