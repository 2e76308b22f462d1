/*
 * Shows one web page in a WebView screen that is started with a URL and an optional title passed
 * as intent extras. onCreate reads those extras, finishes at once when the URL is empty, and
 * otherwise loads the URL with a version query parameter added. onCreate uses webView right after
 * super.onCreate, so initLayout, the only place that assigns it, has to have run by then.
 * MyWebViewClient keeps same-host links in the view, sends other hosts to a browser and replaces
 * failed loads with an empty data page. The chrome client shows script alerts as native dialogs.
 */
package xyz.welnolix.android.base.app

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.version.AppVersion
import xyz.welnolix.android.base.R
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.removeFromParent

open class WebActivity : MajorActivity(), WebApp {

    protected lateinit var webView: WebView
    private var progressView: View? = null
    private var pageUrl: String? = null
    /**
     * Set once the empty error page (a data: URL) has finished loading; while it is true, the next
     * page start and finish clear history so Back cannot return to that error page.
     */
    private var lastIsError = false
    /**
     * True only when the intent carried a nonempty title, which stops onPageFinished from
     * overwriting it with the document title.
     */
    private var hasSpecialTitle = false

    /**
     * Page script sees the bridge under this name, for example window.doInApp; subclasses may
     * override it.
     */
    protected open val jsObjName: String = defaultJsObjName

    companion object {

        private var defaultJsObjName = "doInApp"

        private var urlExtraKey = "url"

        private var titleExtraKey = "title"

        val titleKey: String
            get() = titleExtraKey

        val urlKey: String
            get() = urlExtraKey

        /**
         * ACTION_VIEW lets the system pick a handling app. A context that is not an Activity needs
         * FLAG_ACTIVITY_NEW_TASK to start it. If no app can handle the URL, startActivity throws
         * and a short toast is shown instead.
         */
        fun openInBrowser(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "未找到浏览器", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The opener some callers go through: WebActivity.launcher.open(context, url) and the like.
         */
        val launcher: Launcher
            get() = Launcher

        /**
         * Always starts WebActivity itself and never a subclass; an empty title means
         * onPageFinished will use the page's own title.
         */
        fun startWebActivity(context: Context, url: String, title: String, fromOutsideOfActivity: Boolean) {
            val starter = Intent(context, WebActivity::class.java).apply {
                putExtra(urlKey, url)
                putExtra(titleKey, title)
                if (fromOutsideOfActivity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(starter)
        }

        object Launcher {
            /** Opens url in a web page, titled by the page itself. */
            fun open(context: Context, url: String?) {
                // A context that is not an Activity, such as the application, gets the new-task
                // flag automatically.
                openWithOptions(context, url, "", context !is Activity)
            }

            fun openWithOptions(context: Context, url: String?, title: String?, fromOutsideOfActivity: Boolean) {
                // A null or empty URL returns here quietly, so no screen is opened only for
                // onCreate to finish it.
                if (url.isNullOrEmpty()) return
                startWebActivity(context, url, title ?: "", fromOutsideOfActivity)
            }

            fun startWebActivity(context: Context, url: String, title: String?, fromOutsideOfActivity: Boolean) {
                WebActivity.startWebActivity(context, url, title ?: "", fromOutsideOfActivity)
            }
        }
    }


    /**
     * Only reachable from script if this object is registered as an interface; a nonempty action
     * is posted as a DoActionEvent on the default RxBus, and null or empty actions are dropped.
     */
    @JavascriptInterface
    open fun doAction(action: String?) {
        if (!action.isNullOrEmpty()) {
            RxBus.getDefault().post(WebApp.DoActionEvent(action))
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun initLayout() {
        // A subclass layout set here must still contain R.id.webview and R.id.progress_img,
        // because both are dereferenced with !! in this method.
        @Suppress("LeakingThis")
        setLayout()
        webView = findViewById(R.id.webview)!!
        progressView = findViewById(R.id.progress_img)

        webView.apply {
            webChromeClient = InnerWebChromeClient()
            webViewClient = MyWebViewClient()

            @SuppressLint("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            //设置是否使用内置缩放机制
            settings.builtInZoomControls = false
            //关闭WebView的缩放支持
            settings.setSupportZoom(false)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
        }
        // 添加 JS 交互
        val application = applicationContext
        // Page script gets a bridge only when the application implements JsBridge.JsBridgeHost;
        // the bridge is attached to this activity before it is exposed.
        if (application is JsBridge.JsBridgeHost) {
            val jsBridge = application.getJsBridge()
            jsBridge.attach(this)
            webView.addJavascriptInterface(jsBridge, jsObjName)
        }
        // Stays visible until onPageFinished hides it.
        progressView!!.visibility = View.VISIBLE
    }

    protected fun getProgress(): View? {
        return progressView
    }


    // 子类自定义layout时重写这里，设置自己的layout
    open fun setLayout() {
        setContentView(R.layout.base_layout_web)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val i = intent
        pageUrl = getUrlFromIntent(i)
        val title = i.getStringExtra(titleKey)
        // A missing or empty URL finishes the screen, and the title is applied only when there is
        // a URL.
        if (!TextUtils.isEmpty(pageUrl)) {
            if (!TextUtils.isEmpty(title)) {
                hasSpecialTitle = true
                setTitle(title)
            }
            webView.loadUrl(processUrl(pageUrl ?: ""))
            StatusBarUtil.showLightBar(this)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached first. Every cleanup call inside the try may fail without effect,
        // and destroy still runs afterwards.
        webView.removeFromParent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl("about:blank")
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeJavascriptInterface(defaultJsObjName)
        } catch (e: Exception) {
            //忽略清除资源的异常
        }
        webView.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through WebView history, unless the current URL is the data: error page; in
        // that case, or when there is no history, the activity handles Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                val originUrl = webView.url
                if (originUrl?.contains("data:") != true) {
                    webView.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    protected fun processUrl(url: String): String {
        val queryString = "wzuhv=" + AppVersion.getVersionCode(this)
        return if (url.indexOf('?') == -1) {
            url + "?" + queryString
        } else {
            url + "&" + queryString
        }
    }

    protected fun getUrlFromIntent(intent: Intent?): String? {
        return if (intent == null) null else intent.getStringExtra(urlKey)
    }

    /**
     * Hook for subclasses, called after each page finishes, once the progress view is hidden and
     * the title is updated.
     */
    protected open fun onPageLoaded(view: WebView, url: String) {

    }


    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Always returns true, so the WebView never navigates by itself. When view or URL is null,
         * the URL is loaded directly if view and URL are both present.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view != null && url != null) {
                return shouldHandleUrl(view, url)
            } else {
                url?.let { view?.loadUrl(it) }
            }
            return true
        }

        fun shouldHandleUrl(view: WebView, url: String): Boolean {
            // URLs containing this marker are handed to whichever app claims them; a failure is
            // only logged, and true is still returned so the WebView does not load the URL itself.
            if (url.contains("vvlive")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else if (Uri.parse(url).host?.equals(Uri.parse(pageUrl ?: "").host, true) == true) {
                view.loadUrl(url)
            } else {
                // A link to another site opens outside, away from the page's JS bridge.
                openInBrowser(this@WebActivity, url)
            }
            return true
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            // The failed page is replaced by empty HTML loaded as data. Its data: URL is what
            // onPageFinished and onKeyDown use to recognise the error state.
            view.loadData("<html></html>", "text/html", null)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Finishing the error page marks the error state. The first real page after it clears
            // history and then resets the flag.
            if (url.contains("data:")) {
                lastIsError = true
            } else if (lastIsError) {
                lastIsError = false
                view.clearHistory()
            }
            getProgress()!!.visibility = View.GONE
            if (!hasSpecialTitle) {
                val loadedTitle = view.title
                if (loadedTitle != null && loadedTitle.isNotEmpty()) {
                    title = loadedTitle
                }
            }
            onPageLoaded(view, url)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // While the error flag is set, history is cleared at the start of each load as well as
            // at the finish.
            if (lastIsError) {
                view.clearHistory()
            }
        }
    }

    private inner class InnerWebChromeClient : WebChromeClient() {
        /**
         * A window.close() from script finishes the activity.
         */
        override fun onCloseWindow(window: WebView?) {
            finish()
        }

        /**
         * Returning true means the dialog owns the JsResult. Confirm, Cancel or dismissing the
         * dialog each settle the result, so the script blocked on alert() can continue.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            val builder = CustomDialog.CustomDialogBuilder(this@WebActivity).apply {
                // 设置标题
                setTitle("提示")
                setMessage(message)
                setPositiveButton("确定") { _, _ -> result.confirm() }
                setNegativeButton("取消") { _, _ -> result.cancel() }
                setOnCancelListener { result.cancel() }
            }
            builder.show()
            return true
        }
    }


}
