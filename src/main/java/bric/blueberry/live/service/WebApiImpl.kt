/*
 * Exposes a JavaScript bridge that lets a web page read the session token, user data and wallet,
 * and ask the host to close the page or run an action. The host must first call currentPage with
 * the visible activity. close and doAction act on that activity and do nothing when it is unset or
 * already collected. Data goes out as JSON strings, or as an empty string when there is none.
 */
package bric.blueberry.live.service

import android.app.Activity
import android.webkit.JavascriptInterface
import bric.blueberry.live.App
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.TypedStringList
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.model.repo.UserRepo
import com.google.gson.Gson
import xyz.welnolix.android.base.app.LifecycleActivity
import java.lang.ref.WeakReference

class WebApiImpl(app: App) : BBWebInterface {
    /**
     * Held weakly so the bridge does not keep a finished activity alive.
     */
    private var _current: WeakReference<Activity>? = null
    val current: Activity? get() = _current?.get()
    override fun currentPage(activity: Activity) {
        _current = WeakReference(activity)
    }

    private val gson: Gson get() = AppDep.getInstance().serializer
    @JavascriptInterface
    override fun onResponse(result: String) {

    }

    @JavascriptInterface
    override fun close() {
        val it = current
        // LifecycleActivity instances close through closeActivity; any other activity is finished
        // directly.
        if (it is LifecycleActivity) {
            it.closeActivity()
        } else {
            current?.finish()
        }
    }

    @JavascriptInterface
    override fun getToken(): String {
        return AppDep.getInstance().tokenStore.token ?: ""
    }

    @JavascriptInterface
    override fun getUserInfo(): String {
        return UserManager.currentUser?.let {
            gson.toJson(it)
        } ?: ""
    }

    @JavascriptInterface
    override fun getUserInfo(id: String): String {
        // id is parsed with toInt, so non-numeric text throws NumberFormatException; blockingFirst
        // holds the calling bridge thread until the repository emits.
        return UserRepo.getUser(id.toInt()).map { gson.toJson(it) }.blockingFirst()
    }

    @JavascriptInterface
    override fun config(json: String) {

    }

    @JavascriptInterface
    override fun doAction(str: String) {

        val action = gson.fromJson(str, TypedStringList::class.java)
        // The parsed action is dropped when no page has been registered.
        current?.let {
            AppDep.getInstance().actionProcessor.process(it, action)
        }
    }

    @JavascriptInterface
    override fun getWallet(): String {
        return gson.toJson(UserManager.wallet)
    }
}
