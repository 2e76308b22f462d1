package bric.blueberry.live.service

import android.webkit.JavascriptInterface
import xyz.welnolix.android.base.app.WebInterface

/**
 * The app's JS bridge (WebApiImpl): WebBridge's calls and doAction, handed to the web pages as
 * the app's WebInterface.
 */
interface BBWebInterface : WebBridge, WebInterface {

    /**
     * Runs the action the page passes (a TypedStringList as JSON) on the current page.
     */
    @JavascriptInterface
    fun doAction(str: String)
}
