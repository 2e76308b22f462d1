package bric.blueberry.live.ui.lives.bucky

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean

class CallEntryState (
    val background: Drawable,
    @get:JvmName("getCover")
    val icon: Drawable,
    title: CharSequence,
    subTitle: CharSequence,
) {

    var title = title

    @get:JvmName("getSubtitle")
    var subTitle = subTitle

    /**
     * Separate from loadingState; changing one does not update the other.
     */
    var loading = false

    val isNotLoading get() = !loading

    val loadingState = ObservableBoolean(false)

    /**
     * The flag the action bindings observe: an entry is hidden while loadingState is set, and the
     * spaces around two entries show while either of them is shown.
     */
    val hidden get() = loadingState

    val state get() = loadingState

    /**
     * An entry is drawn activated while it is not loading.
     */
    val isActivated get() = isNotLoading

    val isTitleShown get() = title.isNotEmpty()
}
