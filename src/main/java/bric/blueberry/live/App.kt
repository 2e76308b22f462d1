/*
 * Sets up the whole process at start: logging, key-value storage, image loading, the API host,
 * HTTP clients, the live-room engine, the welrolor SDK, Umeng analytics, Bugly crash reporting and
 * push. onCreate runs these steps in a fixed order, and initHost installs the InfoProviderHolder
 * delegate before anything reads its host, app id or keys. The LifeCycle callback counts created
 * and resumed activities. AppStatusImpl turns those counts into isEnabled and isActive. lateInit
 * is scheduled to run on a computation thread, so onCreate does not wait for it. SdkEnv gives the
 * SDK a Gson and one lazily built OkHttpClient.
 */
package bric.blueberry.live

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import app.http.download.HttpClientFactory
import app.live.agora.AgoraSetup
import app.media.MediaCache
import app.net.ProcessNames
import bric.blueberry.live.api.AppConstants
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.beauty.PrefsInit
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.service.AppStatus
import bric.blueberry.live.service.RoomApiAdapter
import bric.blueberry.live.service.WebApiImpl
import bric.blueberry.live.ui.session.SessionFragmentPicker
import bric.blueberry.live.ui2.Refreshable
import bric.blueberry.live.ui.im.CommunicationActivity
import com.welrolor.sdk.ClientProvider as BroEnvProvider
import com.welrolor.sdk.SdkManager
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import xyz.welnolix.android.base.app.WebInterface
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.image.glide.CGlideModule
import xyz.welnolix.android.kt.subscribeCompletable

open class App : MultiDexApplication(), WebInterface.Provider {
    /**
     * This lateinit field is returned as-is by getWebInterface, so it must be assigned before that
     * call or the read throws.
     */
    lateinit var webImpl: WebApiImpl
    /**
     * Assigned near the end of onCreate. A getAppStatus call made before then throws, because the
     * lateinit field is still unset.
     */
    private lateinit var appStatus: AppStatus
    /**
     * The same instance is registered for activity callbacks and read by AppStatusImpl, so the
     * status always reflects these counters.
     */
    private val lifeCycle = LifeCycle()

    override fun getWebInterface(): WebInterface {
        return webImpl
    }

    fun getAppStatus(): AppStatus {
        return appStatus
    }

    /**
     * Subclasses may override this to install a different delegate. onCreate calls it before any
     * InfoProviderHolder value is read.
     */
    protected open fun initHost() {
        InfoProviderHolder.setDelegate(AppConstants())
    }

    /**
     * Invoked from the completion block scheduled in onCreate, so subclass overrides may run off
     * the main thread.
     */
    protected open fun lateInit() {
        MediaCache.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.init(BuildConfig.DEBUG, "bberry")
        MMKV.initialize(this)
        CGlideModule.setModuleFactory(GlideModlue())
        initHost()
        // Copies the host chosen by initHost into the SDK's static login base URL. It has to come
        // after initHost.
        com.welrolor.sdk.common.PublicParameters.SERVER_BASE_URL_LOGIN = InfoProviderHolder.apiHost
        PrefsInit.initAll(this)

        AppDep.init(this)
        HttpClientFactory.init(this)
        HttpClientFactory.debug = BuildConfig.DEBUG
        // NetworkConfigurer's configureBuilder adds the common header interceptor and token
        // authenticator to builders the factory configures.
        HttpClientFactory.addConfigurer(NetworkConfigurer())
        // The 1:1 call screen by the call's kind: video or audio.
        EnterProviderHolder.enterProvider = SessionFragmentPicker()
        // The live rooms' engine (RTC and IM); their stand-ins here take no app ids.
        AgoraSetup(0, 0, InfoProviderHolder.appId).install(this, RoomApiAdapter(AppDep.appc.api))

        val sdk = SdkManager.getInstance()
        // The debug flag is a static setting that is applied before init, so it is already in
        // force while init runs.
        SdkManager.debugMode = BuildConfig.DEBUG
        sdk.init(this, InfoProviderHolder.getSdkAppKey())
        sdk.setProvider(SdkEnv())

        AppConf.forceSyncOnline()
        // The completed Completable is subscribed on the computation scheduler, and the block
        // handed to subscribeCompletable calls lateInit on completion, after onCreate continues.
        Completable.complete()
            .subscribeOn(Schedulers.computation())
            .subscribeCompletable {
                lateInit()
            }

        appStatus = AppStatusImpl(lifeCycle)
        // Only the "god" build type turns on Umeng's log output. All other builds keep the
        // default.
        if (BuildConfig.BUILD_TYPE == "god") {
            UMConfigure.setLogEnabled(true)
        }
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, InfoProviderHolder.getUmengAppKey())
        val baId = InfoProviderHolder.getBuglyAppId()
        // When a Bugly id exists, Umeng stops catching uncaught exceptions, which leaves them to
        // the CrashReport set up below.
        if (baId != null && baId.isNotEmpty()) {
            MobclickAgent.setCatchUncaughtExceptions(false)
        }
        // With MANUAL mode, Umeng records no pages by itself. Only the onResume and onPause calls
        // in LifeCycle report them.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        val pNames = ProcessNames
        // Only the main process registers the callbacks. In a sub-process every counter stays 0,
        // so isEnabled and isActive are always false there.
        if (!pNames.isSubProcess(pNames.getCurrentProcessName())) {
            registerActivityLifecycleCallbacks(lifeCycle)
        }
        val baId2 = InfoProviderHolder.getBuglyAppId()
        if (baId2 != null && baId2.isNotEmpty()) {
            //初始化，第三个参数为是否为调试模式
            CrashReport.initCrashReport(this, InfoProviderHolder.getBuglyAppId(), BuildConfig.DEBUG)
        }

        PushHelper.register()
        PushHelper.registerFactor()
    }

    /**
     * Keeps three counters. aliveCount is created minus destroyed activities, foregroundCode is
     * resumed minus paused activities, and foregroundIm counts the same as foregroundCode but only
     * for CommunicationActivity.
     */
    private class LifeCycle : Application.ActivityLifecycleCallbacks {
        /**
         * Created on the first onActivityStarted, then reused and pointed at each started
         * activity.
         */
        private val keeper: ServiceKeeperTask by lazy { ServiceKeeperTask() }
        private var aliveCount = 0
        private var foregroundCode = 0
        private var foregroundIm = 0

        fun getAliveCount(): Int {
            return aliveCount
        }

        fun getForegroundIm(): Int {
            return foregroundIm
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only the change from 0 to 1 calls register. For example, with two activities open,
            // aliveCount goes 1 then 2, and register runs once. If both are destroyed and a new
            // one is created, it runs again.
            aliveCount++
            if (aliveCount == 1) {
                PushHelper.register()
            }
            PushHelper.delegateOnAppStart()
        }

        override fun onActivityStarted(activity: Activity) {
            if (activity != null) {
                keeper.setActivity(activity)
                keeper.run()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            foregroundCode++
            if (activity is CommunicationActivity) {
                ++foregroundIm
            }
            MobclickAgent.onResume(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            foregroundCode--
            if (activity is CommunicationActivity) {
                --foregroundIm
            }
            MobclickAgent.onPause(activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            aliveCount--
            if (activity is Refreshable) {
                val now = System.currentTimeMillis()
            }
        }
    }

    /**
     * isEnabled is true while at least one activity has been created but not yet destroyed.
     * isActive is true only while a CommunicationActivity sits between resume and pause.
     */
    private class AppStatusImpl(private val life: LifeCycle) : AppStatus {
        override val isEnabled: Boolean
            get() = life.getAliveCount() > 0
        override val isActive: Boolean
            get() = life.getForegroundIm() > 0
    }

    /**
     * Asks AppDep for the Gson on every call. The OkHttpClient is built once and then shared.
     */
    private class SdkEnv : BroEnvProvider {
        /**
         * Built on first getOkHttpClient() call; the !! throws if the factory returns null.
         */
        private val client: OkHttpClient by lazy {
            HttpClientFactory.createClient(true, true)!!
        }

        override fun getGson(): Gson? {
            return AppDep.getInstance().gson()
        }

        override fun getOkHttpClient(): OkHttpClient? {
            return client
        }
    }
}
