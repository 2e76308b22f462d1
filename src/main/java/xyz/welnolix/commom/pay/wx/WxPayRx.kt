/*
 * Runs WeChat pay as an Observable<Int>. init must supply the IWXAPI before any subscription. Each
 * subscription sends a PayReq and, if it was accepted, waits for the next WxPayResult on the
 * default RxBus. Code 0 is emitted and the stream completes; any other code becomes an
 * ApiException error. A rejected send fails at once with code 1000.
 */
package xyz.welnolix.commom.pay.wx

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import n.a.c.a.error.ApiException
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeFlowable

object WxPayRx {

  private var inited = false
  /**
   * Reading this before init throws UninitializedPropertyAccessException.
   */
  private lateinit var api: IWXAPI

  fun init(api: IWXAPI) {
    if (!inited) this.api = api
  }

  fun pay(reqParams: WxPayParams): Observable<Int> {
    // One Pay instance serves every subscription to this Observable, so they share its bus field.
    return Observable.create(WxPayRx.Pay(reqParams))
  }

  private class Pay(val reqParams: WxPayParams) : ObservableOnSubscribe<Int> {

    var bus: Disposable? = null

    override fun subscribe(emitter: ObservableEmitter<Int>) {

      val req = PayReq()
      req.appId = reqParams.appId
      req.partnerId = reqParams.partnerId
      req.prepayId = reqParams.prepayId
      req.packageValue = reqParams.packageValue
      req.nonceStr = reqParams.nonceStr
      req.timeStamp = reqParams.timeStamp
      req.sign = reqParams.sign

      // sendReq returns false when the request could not be handed to WeChat.
      val flag = WxPayRx.api.sendReq(req)
      if (flag) {
        // doFinally logs once the bus subscription ends or is disposed.
        bus = RxBus.getDefault().asFlowableOfType(WxPayResult::class.java)
            .doFinally(PayDoneAction)
            .subscribeFlowable { t: WxPayResult ->
              if (t.success) {
                if (!emitter.isDisposed) {
                  emitter.onNext(t.code)
                  emitter.onComplete()
                }
              } else {
                if (!emitter.isDisposed) {
                  emitter.onError(
                      ApiException(t.code, "user deny", null)
                  )
                }
              }
              // Only the first result is handled; later bus events are ignored.
              bus?.dispose()
              bus = null
            }
        // Disposing the emitter also stops listening on the bus.
        emitter.setDisposable(bus)
      } else {
        if (!emitter.isDisposed) {
          emitter.onError(
              ApiException(1000, "request wx pay return false", null)
          )
        }
      }
    }

    /**
     * It only logs, and only when logging is enabled.
     */
    internal object PayDoneAction : Action {
      override fun run() {
        if (Logger.isEnabled) {
          Logger.default.debug("pay 完了")
        }
      }
    }
  }
}
