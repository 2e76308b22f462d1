/*
 * Streams pass through bindUntilDestroy() via compose so they stop when the view is destroyed.
 */
package xyz.welnolix.android.arch.gmvp.di

import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * A view of an injected presenter P whose streams end when it is destroyed.
 */
interface BaseDaggerLifeView<P> {
    fun <T> bindUntilDestroy(): LifecycleTransformer<T>
}
