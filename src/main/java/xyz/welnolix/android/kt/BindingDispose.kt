package xyz.welnolix.android.kt

import androidx.databinding.ObservableBoolean

/**
 * A loading flag that layouts observe as an ObservableBoolean; null sets it off.
 */
class BindingDispose : ObservableBoolean(false) {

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
