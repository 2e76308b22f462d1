/*
 * Holds only LazyProperty, which passes its Lazy straight to LazyDefault's constructor.
 */
package xyz.welnolix.android.kt

/**
 * The name some callers use for DelegatesKt: LazyProperty is DelegatesKt.LazyDefault.
 */
object PropertyDelegates
{
    class LazyProperty<T>(lazy : Lazy<T>) : DelegatesKt.LazyDefault<T>(lazy)
}
