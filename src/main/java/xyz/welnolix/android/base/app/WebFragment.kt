/*
 * Shows a web page inside a fragment, taking its URL and optional title from DataTransport, and
 * closes the host activity when no URL is present. initLayout must run first: it finds the WebView
 * and progress view, sets up the two inner clients and settings, and injects the app's JS bridge.
 * onActivityCreated then loads the URL. The view client and onKeyDown share mLastIsError and the
 * "data:" URL test, so that a failed load's blank placeholder never stays in the back history.
 * onDestroy tears the WebView down in a fixed order.
 */
package xyz.welnolix.android.base.app

import android.annotation.SuppressLint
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
import xyz.welnolix.android.base.R
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.removeFromParent

/**
 * 通过 DataTransport 传入 URL 和标题的网页页面
 */
open class WebFragment : MajorFragment(), WebApp {

	/**
	 * WebView
	 */
	protected lateinit var mWeb: WebView

	/**
	 * 加载过程中的 progress
	 */
	protected var progress: View? = null

	/**
	 * 页面需要加载的 URL
	 */
	private var mUrl: String? = null

	/**
	 * 上次的 URL 是否是错误的
	 */
	private var mLastIsError = false

	/**
	 * 是否使用的是特殊的 title
	 */
	private var hasSpecialTitle = false

	// region-- override

	/**
	 * 注入 WebView 的 JS 对象名称
	 */
	protected open val jsObjName = jsInterfaceName

	/**
	 * 获得页面 layout id
	 * @return layout id
	 */
	override fun getLayoutRes(): Int {
		return R.layout.base_layout_web
	}

	/**
	 * 初始化 view 及 WebView 设置
	 */
	@SuppressLint("JavascriptInterface")
	override fun initLayout() {
		val rootView = rootView
		if (null != rootView) {
			// If rootView is null, mWeb stays uninitialized and the next line throws, so this
			// method needs the layout to be inflated already.
			mWeb = rootView.findViewById(R.id.webview)!!
			progress = rootView.findViewById(R.id.progress_img)
		}

		mWeb.webChromeClient = InnerWebChromeClient()
		mWeb.webViewClient = MyWebViewClient()
		with(mWeb.settings) {
			javaScriptEnabled = true              // 设置支持javascript
			setBuiltInZoomControls(false)         // 关闭内置缩放控件
			setSupportZoom(false)                  // 不支持缩放
			javaScriptCanOpenWindowsAutomatically = true
			setDomStorageEnabled(true)
		}

		// The bridge is injected only when the application object implements
		// JsBridge.JsBridgeHost. It is given the current activity before it becomes visible to
		// scripts under jsObjName.
		context?.applicationContext?.let {
			if (it is JsBridge.JsBridgeHost) {
				val jsBridge = it.jsBridge
				activity?.let { activity -> jsBridge.setActivity(activity) }
				mWeb.addJavascriptInterface(jsBridge, jsObjName)
			}
		}

		progress!!.visibility = View.VISIBLE   // 进入页面前等待提示框
	}

	/**
	 * 自定义 Web 页面访问行为
	 */
	inner class MyWebViewClient : WebViewClient() {

		fun handleUrl(view: WebView, url: String): Boolean {
			// URLs containing this text go straight to an ACTION_VIEW intent and are never loaded
			// here. A missing handler is caught and logged.
			if (url.contains("vvlive")) {
				try {
					val intent = Intent(Intent.ACTION_VIEW)
					intent.data = Uri.parse(url)
					startActivity(intent)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				return true
			}
			// 在webview中打开链接
			val host = Uri.parse(url).host
			// Hosts are compared ignoring case. For example, "A.COM" against "a.com" stays in this
			// WebView, while a different host, or a URL with no host, goes to an external app.
			// Either way true is returned, so the WebView never loads the URL on its own.
			val pageHost = mUrl?.let { Uri.parse(it).host }
			if (host != null && host.equals(pageHost, ignoreCase = true)) {
				view.loadUrl(url)
			} else {
				// 其他站点的链接交给外部应用打开
				try {
					startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			return true
		}

		override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
			// Replacing the failed page with empty HTML produces a "data:" URL, which
			// onPageFinished and onKeyDown recognise as the error marker.
			view.loadData("<html></html>", "text/html", null)
		}

		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
			return super.shouldOverrideUrlLoading(view, request)
		}

		override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
			return if (view != null && url != null) {
				handleUrl(view, url)
			} else {
				// With a null view or URL, the default handling is skipped. True is still
				// returned.
				url?.let { view?.loadUrl(it) }
				true
			}
		}

		override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
			super.onPageStarted(view, url, favicon)
			// After a failed load, clearing at the start of the next page keeps the placeholder
			// out of the back stack.
			if (mLastIsError) {
				view.clearHistory()
			}
		}

		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)

			// Trace: a load fails, the blank data page finishes and the flag becomes true. The
			// next real page finishes, the flag resets and history is cleared, so Back cannot
			// return to the blank page.
			if (url.contains("data:")) {
				mLastIsError = true
			} else {
				if (mLastIsError) {
					mLastIsError = false
					view.clearHistory()
				}
			}
			progress!!.visibility = View.GONE

			// The document's title is used only when no title came through DataTransport, and only
			// if it is non-empty.
			if (!hasSpecialTitle) {
				val title = view.title
				if (!title.isNullOrEmpty()) {
					setTitle(title)
				}
			}

			// The subclass hook runs after the progress view is hidden and the title is set.
			this@WebFragment.onPageFinished(view, url)
		}
	}

	/**
	 * 页面完成后回调，子类执行
	 */
	protected open fun onPageFinished(view: WebView, url: String) {}

	/**
	 * 处理关闭窗口及 JS alert
	 */
	private inner class InnerWebChromeClient : WebChromeClient() {

		override fun onCloseWindow(window: WebView?) {
			(activity as? LifecycleActivity)?.closeActivity()
		}

		/**
		 * Returning true means the app shows the alert itself. Confirm, cancel or dismissing the
		 * dialog each resolve the JsResult so the page's script can continue.
		 */
		override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
			val dialogBuilder = CustomDialog.CustomDialogBuilder(context)
			dialogBuilder.setTitle("提示")
			dialogBuilder.setMessage(message)
			dialogBuilder.setPositiveButton("确定") { _, _ -> result.confirm() }
			dialogBuilder.setNegativeButton("取消") { _, _ -> result.cancel() }
			dialogBuilder.setOnCancelListener { result.cancel() }
			dialogBuilder.show()
			return true
		}

	}

	// endregion-- override

	/**
	 * 从 DataTransport 中获取需要加载的 URL
	 */
	protected fun getUrl(): String? {
		// Returns null when the key is absent or its value is not a String.
		return DataTransport.getInstance().get(urlKey) as? String
	}

	/**
	 * JS调用原生方法
	 */
	@JavascriptInterface
	open fun doAction(data: String?) {
		// Null and empty payloads are dropped. Only non-empty strings reach RxBus subscribers.
		if (data?.isNotEmpty() == true) {
			RxBus.getDefault().post(WebApp.DoActionEvent(data))
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		mUrl = getUrl()
		val title = DataTransport.getInstance().get(titleKey) as? String
		// With no URL the activity is closed and nothing loads. A given title is applied before
		// loading and locks out the page title.
		if (TextUtils.isEmpty(mUrl)) {
			(activity as? LifecycleActivity)?.closeActivity()
			return
		}
		if (!TextUtils.isEmpty(title)) {
			hasSpecialTitle = true
			setTitle(title!!)
		}
		mWeb.loadUrl(mUrl!!)
	}

	override fun onDestroy() {
		super.onDestroy()
		mWeb.removeFromParent()
		try {
			// Exceptions from the cleanup steps are swallowed, so destroy below is always reached
			// after the view is detached.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWeb.loadUrl("about:blank")
			}
			mWeb.stopLoading()
			mWeb.settings.javaScriptEnabled = false
			mWeb.clearHistory()
			mWeb.clearView()
			mWeb.removeJavascriptInterface(jsInterfaceName)
		} catch (ex: Exception) {
		}
		mWeb.destroy()
	}

	/**
	 * 处理后退
	 */
	fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// This is not an override, so the host must forward key events. Back goes back in the
		// WebView unless the current page is the "data:" placeholder. Returning false lets the
		// caller handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
			mWeb.url.also {
				if (it?.contains("data:") != true) {
					mWeb.goBack()
					return true
				}
			}
		}
		return false
	}

	/**
	 * 点击返回按钮关闭页面
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				(activity as? LifecycleActivity)?.closeActivity()
				return true
			}
		}

		return super.onOptionsItemSelected(item)
	}

	/**
	 * jsObjName defaults to jsInterfaceName, while onDestroy removes the interface by
	 * jsInterfaceName. urlKey and titleKey are the DataTransport keys read in onActivityCreated.
	 */
	companion object {

		// region-- key

		/**
		 * js接口名称key
		 */
		private var jsInterfaceName = "doInApp"

		/**
		 * url 配置key
		 */
		private var urlKey = "url"

		/**
		 * title 配置key
		 */
		private var titleKey = "title"

		// endregion-- key

	}

}
