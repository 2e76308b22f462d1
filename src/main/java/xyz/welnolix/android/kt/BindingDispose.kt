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
}
