/*
 * Each stream type T gets its own transformer from bindUntilDestroy, applied with compose.
 */
package xyz.welnolix.android.arch.gmvp.ex

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * A view of presenter P whose streams end when it is destroyed.
 */
interface BaseLifeView<P> {
    fun <T> bindUntilDestroy(): LifecycleTransformer<T>
}
