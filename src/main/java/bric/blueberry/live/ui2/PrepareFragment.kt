/*
 * Runs the startup gate shown before the main screen. A spinner shows while the session token is
 * refreshed, runtime permissions are requested, and the user's profile and opening switches are
 * checked. Control then passes to the hosting activity through Refreshable. The chain is
 * enterPoint, checkLogin, refreshToken, checkPermissions, then checkMainPager, and the later steps
 * start only after the earlier ones succeed. Failures either redirect to login or replace the
 * spinner with an empty panel, whose retry button restarts the chain from enterPoint. The waiting,
 * emptyPanel and emptyText views are built in code and shared by every step to switch between the
 * loading and error states.
 */
package bric.blueberry.live.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.PushHelper
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.api.SimpleException
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.beauty.ConfigSp
import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui.user.UserPropertiesActivity
import bric.blueberry.live.util.tipError
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import app.version.AppVersion
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import java.io.File

open class PrepareFragment : MajorFragment(), LoadingView {
    /**
     * These are the spinner, the error panel and its message, all assigned in onCreateRootView.
     * Reading any of them before that runs makes the lateinit access throw.
     */
    private lateinit var waiting: View
    private lateinit var emptyPanel: View
    private lateinit var emptyText: TextView

    /**
     * No layout resource is given, because the view tree is built in code by onCreateRootView.
     */
    override fun getLayoutRes(): Int {
        return 0
    }

    private fun checkLogin() {
        coroutineScope.launch {
            // A user who is logged in but has no session extra yet waits one second before the
            // token refresh. Everyone else goes straight to refreshToken.
            if (UserManager.isLogin() && UserManager.getSessionExtra() == null) {
                delay(1000L)
            }
            refreshToken()
        }
    }

    @SuppressLint("CheckResult")
    private fun checkMainPager() {
        coroutineScope.launch {
            // The file check runs on the IO dispatcher. A missing external cache dir, or any
            // exception, counts as no client.mod file.
            val isClientMod = withContext(Dispatchers.IO) {
                try {
                    val cacheDir = AppDep.getApp().context.externalCacheDir

                    File(cacheDir, "client.mod").exists()
                } catch (ignored: Exception) {
                    false
                }
            }

            // The value returned here is only logged. The next step is the HelloManager update.
            val lastOlLoad = AppConf.waitingForOnlineLoad()
            if (Logger.isEnabled) {
                Logger.getInstance().debug("last ol load at : $lastOlLoad")
            }
            HelloManager.update()

            // A true result means the host was already finished for the profile screen, so nothing
            // else may run.
            if (validateInformation()) {
                return@launch
            }
            // This is null when the host is gone or does not implement Refreshable, and every
            // later refresh call is then skipped.
            val refresh = activity?.takeIf { it is Refreshable } as? Refreshable
            if (isClientMod) {
                // skip loading the open permission
                refresh?.refresh()
                return@launch
            }

            // Cached switches avoid the network call. When room opening is on, the "caster" flag
            // is put into DataTransport before the push role is set and the host refreshed.
            val openingSwitches = UserManager.getOpeningSwitches()
            if (openingSwitches != null) {
                if (openingSwitches.isRoomOpening) {
                    DataTransport.ins().put("caster", "caster")
                }
                PushHelper.setRole(openingSwitches.isRoomOpening)
                refresh?.refresh()
                return@launch
            }

            // Without cached switches, they are loaded here. A load error still refreshes the
            // host, so startup moves on with no caster flag and no push role set.
            UserManager.loadOpenPermission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable(onError = { refresh?.refresh() }) { v ->
                    if (v.isRoomOpening) {
                        DataTransport.ins().put("caster", "caster")
                    }
                    PushHelper.setRole(v.isRoomOpening)
                    refresh?.refresh()
                }
        }
    }

    private fun enterPoint() {
        // The spinner is shown first so that a retry from the error panel hides the panel at once.
        startLoading()
        checkLogin()
    }

    private fun redirectToLogin() {
        coroutineScope.launch {
            // Like checkMainPager, this reads waitingForOnlineLoad before leaving. It then opens
            // login and finishes the host, or does nothing if the fragment has no activity.
            val lastOlLoad = AppConf.waitingForOnlineLoad()
            if (Logger.isEnabled) {
                Logger.getInstance().debug("last ol load2 at : $lastOlLoad")
            }
            activity?.let {
                Intents.showLogin(it)
                it.finish()
            }
        }
    }

    private fun refreshToken() {
        // The first callback shows the spinner. On completion, permissions are requested and
        // checkMainPager runs only if they are granted.
        UserManager.refreshTokenAsync().observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable({ startLoading() }, onError = { s ->
                val last = ErrorUnwrapper.unwrap(s)
                if (Logger.isEnabled) {
                    // Error tips appear only when logging is enabled.
                    tipError(this, last, "")
                }
                if (last is SimpleException) {
                    // A SimpleException after unwrapping, or code 403 read from the raw error,
                    // sends the user to login. Any other error shows the retry panel with the
                    // token-check tip.
                    redirectToLogin()
                } else if (ApiErrors.getErrorCode(s) == 403) {
                    redirectToLogin()
                } else {
                    showEmpty(getString(R.string.tip_error_to_check_tk))
                }
            }) {
                checkPermissions(Runnable {
                    checkMainPager()
                })
            }
    }

    private fun validateInformation(): Boolean {
        // Returns true only after opening UserPropertiesActivity and finishing the host. The
        // shazam flag skips the check and a gender above 0 passes it. Any exception, including the
        // NullPointerException thrown when there is no activity, is also treated as passing.
        if (AppConf.shazam) {
            return false
        }
        try {
            val gender = UserManager.getUser().gender
            if (gender > 0) {
                return false
            }
            activity?.let {
                UserPropertiesActivity.start(it)
                it.finish()
                return true
            } ?: throw NullPointerException()
        } catch (ignored: Exception) {
            return false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Online sync starts before the chain. Because the chain's work is launched
        // asynchronously, the upgrade check and gift preprocessing run without waiting for it.
        AppConf.syncOnline()
        enterPoint()

        if (AppUpgrade.needsUpgrade(AppDep.getApp().context)) {
            AppUpgrade().run()
        }
        GiftManager.execPreprocess()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores the current version code as the last version when the fragment is destroyed.
        ConfigSp.getInstance().setLastVersion(AppVersion.getVersionCode(AppDep.getApp().context))
    }

    override fun initLayout() {
        waiting.visibility = View.VISIBLE
        emptyPanel.visibility = View.GONE
    }

    /**
     * This is open so subclasses can change the permission set. All of the permissions must be
     * granted, or the permission tip panel is shown.
     */
    open fun requirePermissions(): Array<String> {
        return arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.MODIFY_AUDIO_SETTINGS"
        )
    }

    /**
     * Toggles the views the same way as initLayout, hiding any error panel left from an earlier
     * failure.
     */
    override fun startLoading() {
        waiting.visibility = View.VISIBLE
        emptyPanel.visibility = View.GONE
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // context!! throws if the fragment is not attached when the view is created.
        return AnkoContext.create(context!!, container, false).apply {
            frameLayout {
                waiting = progressBar(R.style.Widget_AppCompat_ProgressBar) {
                }.lparams(width = dip(48), height = dip(48)) {
                    gravity = Gravity.CENTER
                }

                emptyPanel = verticalLayout {
                    id = R.id.ll_empty_view
                    visibility = View.GONE
                    imageView {
                        imageResource = R.mipmap.pic_empty
                    }.lparams(width = dip(120), height = dip(120))
                    emptyText = textView {
                        textSize = 12f
                        textColorResource = R.color.textSecondary
                    }.lparams {
                        topMargin = DividerHelper.dividerSize()
                    }
                    button {
                        id = R.id.retry
                        text = context.getString(R.string.btn_retry)
                        setOnClickListener {
                            // Retry restarts the whole chain, including the login delay check and
                            // the token refresh.
                            enterPoint()
                        }
                        maxWidth = dip(80)
                    }.lparams {
                        gravity = Gravity.CENTER_HORIZONTAL
                        width = matchParent
                        topMargin = DividerHelper.dividerSize()
                    }
                    button {
                        id = R.id.logout
                        textResource = R.string.btn_logout
                        backgroundResource = R.drawable.bg_item_square
                        setOnClickListener {
                            // Logs out through UserManager and opens login using the button's own
                            // context.
                            UserManager.logout()
                            Intents.showLogin(it.context)
                        }
                        textColorResource = R.color.textSecondary
                        maxWidth = dip(80)
                        minWidth = dip(48)
                        minHeight = dip(32)
                    }.lparams {
                        width = wrapContent
                        gravity = Gravity.CENTER_HORIZONTAL
                        // Three divider sizes separate the logout button from the retry button.
                        topMargin = DividerHelper.dividerSize() * 3
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    gravity = Gravity.CENTER
                    leftMargin = dip(24)
                    rightMargin = dip(24)
                }
            }
        }.view
    }

    private fun showEmpty(message: CharSequence?) {
        waiting.visibility = View.GONE
        emptyPanel.visibility = View.VISIBLE

        // A null or empty message leaves the previous text in place, so the panel can still show
        // an earlier tip.
        if (!message.isNullOrEmpty()) {
            emptyText.text = message
        }
    }

    private fun checkPermissions(then: Runnable) {
        // With no activity attached, nothing is requested and the current view state stays as it
        // is.
        activity?.let {
            startLoading()
            RxPermissions(it).request(*requirePermissions())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { t ->
                    if (!t) {
                        showEmpty(getString(R.string.tip_permission_need))
                    } else {
                        then.run()
                    }
                }
        }
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {}
}
