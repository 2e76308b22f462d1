package xyz.welnolix.android.arch.gmvp.ex

/**
 * A view that is given data of type T by a load.
 */
interface BaseLoadingView<T>
