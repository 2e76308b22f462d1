/*
 * Wraps the blocking Alipay PayTask call in an RxJava Observable that emits one AlipayResult and
 * then completes. Subscription runs on the io scheduler, and no observeOn is applied, so results
 * arrive on that background thread unless the caller switches threads.
 */
package xyz.welnolix.commom.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.helper.Logger

object AlipayRx {

    fun pay(activity: Activity, orderInfo: String): Observable<AlipayResult> {
        return Observable.create(PaySubscriber(activity, orderInfo))
            .subscribeOn(Schedulers.io())
    }

    private class PaySubscriber(
        private val activity: Activity,
        private val orderInfo: String
    ) :
        ObservableOnSubscribe<AlipayResult> {

        override fun subscribe(emitter: ObservableEmitter<AlipayResult>) {
            val payTask = PayTask(activity)
            // Disposal is checked before and after the blocking payV2 call, so a disposed
            // subscriber receives nothing.
            if (emitter.isDisposed) return

            val result = payTask.payV2(orderInfo, true)
            if (Logger.isDebug()) {
                val logger = Logger.getInstance()
                logger.debug("ali: $result")
            }

            // Missing map keys become empty strings.
            val payResult = AlipayResult(
                result["memo"] ?: "",
                result["result"] ?: "",
                result["resultStatus"] ?: ""
            )

            if (emitter.isDisposed) return
            emitter.onNext(payResult)
            emitter.onComplete()
        }
    }

}
