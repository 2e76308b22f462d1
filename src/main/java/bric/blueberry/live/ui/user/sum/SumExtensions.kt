/*
 * Short aliases for the summary screens: two views of the base-info binding, plus the fragment's
 * coroutine scope, context provider and view-lifecycle transformer under call-style names. Each
 * delegates directly and holds no state.
 */
package bric.blueberry.live.ui.user.sum

import android.widget.EditText
import android.widget.LinearLayout
import bric.blueberry.app.R
import bric.blueberry.app.binding.UserBaseInfoBinding
import com.trello.rxlifecycle3.LifecycleTransformer
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.base.app.MajorFragment

// layout_user_baseinfo's views under their view ids.
internal val UserBaseInfoBinding.nickname: EditText
    get() = nicknameEdit

/**
 * Looked up by id under the root on every read instead of being held by the binding; the view
 * found must be a LinearLayout.
 */
internal val UserBaseInfoBinding.genderBox: LinearLayout
    get() = root.findViewById(R.id.gender_box)

// The fragment's coroutine scope, context provider and lifecycle binding under the names the
// summary screens call.
internal fun MajorFragment.scope(): CoroutineScope = scope

internal fun MajorFragment.provider(): CoroutineContextProvider = coroutineContextProvider

/**
 * Streams composed with this end when the fragment's view is destroyed.
 */
internal fun <T> MajorFragment.lifecycleProvider(): LifecycleTransformer<T> = bindUntilDestroyView()
