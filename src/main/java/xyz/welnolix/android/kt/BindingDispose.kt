/*
 * Extends ObservableBoolean, so a layout bound to it updates when isLoading, set or dispose change
 * the value. error is a plain field, so setting it notifies no binding.
 */
package xyz.welnolix.android.kt

import androidx.databinding.ObservableBoolean

/**
 * A bindable loading flag that also keeps the error of the last run.
 */
class BindingDispose : ObservableBoolean(false) {

    var isLoading: Boolean
        get() = get()
        set(value) = set(value)

    var error: Throwable? = null

    /**
     * Null sets the flag off.
     */
    fun set(value: Boolean?) {
        set(value == true)
    }

    /**
     * Ends the loading: the flag goes off.
     */
    fun dispose() {
        set(false)
    }
}
