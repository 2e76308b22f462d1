package bric.blueberry.live.ui.rooms

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.base.app.CoroutineContextProvider

/**
 * A main-thread scope that is cancelled when the fragment's current view is destroyed. Read it
 * only while the view exists.
 */
internal val Fragment.viewScope: CoroutineScope
    get() = CoroutineContextProvider(viewLifecycleOwner).scope
