package bric.blueberry.live.ui.user

import android.widget.EditText
import bric.blueberry.app.binding.UserSearchBinding
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.base.app.MajorFragment

// The search page's input under its view name.
internal val UserSearchBinding.search: EditText
    get() = searchInput

/**
 * Binds a stream until the fragment's view is destroyed.
 */
internal fun <T> MajorFragment.bindUntilEvent(): LifecycleTransformer<T> = bindUntilDestroyView()
