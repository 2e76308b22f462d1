package bric.blueberry.live.ui.lives.bucky

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean

class CallEntryState (
    val background: Drawable,
    val icon: Drawable,
    title: CharSequence,
    subTitle: CharSequence,
) {

    var title = title

    var subTitle = subTitle

    /**
     * Separate from loadingState; changing one does not update the other.
     */
    var loading = false

    val isNotLoading get() = !loading

    val loadingState = ObservableBoolean(false)
}
