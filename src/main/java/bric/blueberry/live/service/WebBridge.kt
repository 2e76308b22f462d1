/*
 * Declares the calls that a web page's JavaScript may make on the app. Each method carries
 * @JavascriptInterface so that WebView exposes it to the page, and values go back to the page as
 * strings.
 */
package bric.blueberry.live.service

import android.webkit.JavascriptInterface
import xyz.welnolix.android.base.app.JsBridge

interface WebBridge : JsBridge {

    /**
     * 获取本地用户信息
     */
    @JavascriptInterface
    fun getUserInfo(): String

    /**
     * 获取本地用户钱包信息
     */
    @JavascriptInterface
    fun getWallet(): String

    /**
     * 获取本地用户Token
     */
    @JavascriptInterface
    fun getToken(): String

    /**
     * 关闭网页
     */
    @JavascriptInterface
    fun close()

    @JavascriptInterface
    fun config(key: String)

    @JavascriptInterface
    fun getUserInfo(key: String): String

    @JavascriptInterface
    fun onResponse(data: String)
}
