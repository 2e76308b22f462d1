/*
 * Aliases for the WeChat id screens. Each extension forwards to an existing member of a binding,
 * the dependencies, the api or a dialog fragment, and adds no behaviour of its own.
 */
package bric.blueberry.live.ui.user.profile

import android.widget.EditText
import bric.blueberry.app.binding.WxModBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.LiveApi
import io.reactivex.Completable
import xyz.welnolix.apt.retrofit.json.RetroJson
import xyz.welnolix.android.kt.subscribeToSubject

/*
 * The names the WeChat id screens use for members that exist under other names.
 */

/** layout_wx_mod: the unlock price field. */
val WxModBinding.unlockNum: EditText get() = phoneEdit

/**
 * Returns the same liveApi instance, not a separate client.
 */
fun AppDep.Deps.userApi(): LiveApi = liveApi

/** Sets the own WeChat id and its unlock price (PUT users/personal). */
fun LiveApi.updateWx(request: RetroJson): Completable = setUserInfo(request)

/**
 * closeSelf and close both just dismiss the dialog.
 */
fun xyz.welnolix.android.base.app.LifecycleDialogFragment.closeSelf() = dismiss()

fun xyz.welnolix.android.base.app.LifecycleDialogFragment.close() = dismiss()

/** Subscribes source for its side effects only; errors are printed. */
fun <T> subscribeToSubject(source: io.reactivex.Observable<T>): io.reactivex.disposables.Disposable = source.subscribeToSubject()
