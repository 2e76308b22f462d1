/*
 * Installs a global RxJava error handler that forwards errors to Bugly's CrashReport, wrapped as
 * NoCrashReportException, instead of letting them crash the app.
 */
package bric.blueberry.live.service

import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.Logger

object StServer : BasePresenter {

    val instance: StServer get() = this

    override fun subscribe() {
        initCrash()
    }

    override fun unsubscribe() {}

    fun initCrash() {
        // Replaces any previously set global handler, and this handler never rethrows.
        RxJavaPlugins.setErrorHandler { reportException(it) }
    }

    fun reportException(exception: Throwable?) {
        if (exception == null) return //skip
        // Before Bugly is initialised, errors are dropped and only a warning is logged.
        if (!CrashModule.getInstance().hasInitialized()) {
            if (Logger.isEnabled()) {
                Logger.me().warn("Bugly not init!!")
            }
            return
        }
        // A NoCrashReportException is posted as-is so it is not wrapped twice, and undeliverable
        // errors keep their message in the wrapper.
        when (exception) {
            is UndeliverableException -> CrashReport.postCatchedException(NoCrashReportException("active report: " + exception.message, exception))
            is NoCrashReportException -> CrashReport.postCatchedException(exception)
            else -> CrashReport.postCatchedException(NoCrashReportException("just report", exception))
        }
    }


}
