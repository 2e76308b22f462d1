/*
 * Refreshes the city, county and coordinates saved in ConfigSp from an RxLocation query, but only
 * when the saved lctime is older than 30 minutes. update() decides whether to query, and
 * updateForce() queries on the IO scheduler and writes the results on the main thread. loading
 * holds the running subscription, so a second call is skipped while one is in flight. Instances
 * live per thread in a ThreadLocal, which removeRef() clears for the calling thread.
 */
package bric.blueberry.live.repo

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.PageLoadingMix
import bric.blueberry.live.api.RxLocation
import bric.blueberry.live.beauty.ConfigSp
import bric.blueberry.live.service.CrashReporter
import bric.blueberry.live.service.NoCrashReportException
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeFlowable

class LocHelper {

    val rx: RxLocation by lazy { RxLocation(AppDep.get().locationProvider) }
    private val loading = PageLoadingMix()

    fun removeRef() {
        local.remove()
    }

    /**
     * When the data is still fresh, the thread's instance is dropped right away; otherwise
     * updateForce drops it after a successful result.
     */
    fun update() {
        if (checkTimeout()) {
            updateForce()
        } else {
            removeRef()
        }
    }

    fun updateForce() {
        if (loading.isLoading()) {
            if (Logger.isEnabled()) {
                Logger.get().debug(" already loc.")
            }
            return
        }
        loading.loading = rx.queryFromIPWithAMapV4()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { loading.loading = null }
            .subscribeFlowable({
                if (Logger.isEnabled()) {
                    Logger.get().error("loc ip error", it)
                }
                CrashReporter.reportException(NoCrashReportException("Loc no found", it))
            }, onNext = {
                val app = ConfigSp.getInstance()
                val pcd = it.pcd
                if (pcd != null) {
                    app.citCode = pcd.cityCode
                    app.cotCode = pcd.countyCode
                }
                val loc = it.location
                if (loc != null) {
                    app.lat = loc.latitude.toString()
                    app.lng = loc.longitude.toString()
                    // A zero coordinate does not renew lctime, so the next update() still sees the
                    // data as stale and queries again.
                    if (loc.latitude != 0.0 && loc.longitude != 0.0) {
                        app.lctime = System.currentTimeMillis()
                    }
                }
                removeRef()
            })
    }

    fun checkTimeout(): Boolean {
        val instance = ConfigSp.getInstance()
        // abs treats a clock set backwards the same as elapsed time; for example, a gap of
        // 1,900,000 ms exceeds the 1,800,000 ms limit and returns true.
        return Math.abs(System.currentTimeMillis() - instance.lctime) > LOC_TIMEOUT
    }

    companion object {

        private const val LOC_TIMEOUT = (30 * 60 * 1000).toLong()

        private val local: ThreadLocal<LocHelper> = object : ThreadLocal<LocHelper>() {
            override fun initialValue() = LocHelper()
        }

        val instance: LocHelper
            get() = local.get()
    }
}
