/*
 * Drives a send-verification-code button. A click disables the button, starts a 60-second
 * countdown that rewrites the button label each second, and asks the Sender to request a code for
 * the current nation code and phone. The Sender implementation chooses which API call is made. The
 * result is observed on the main thread and reported as an activity tip or a toast. setPhoneNumber
 * changes the button state only while no countdown runs, and unsubscribe cancels the timer.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.PhoneCodeRequest
import bric.blueberry.live.api.PhoneRequest
import bric.blueberry.live.ui.tipError
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.kt.subscribeCompletable
import java.util.concurrent.ExecutionException

open class VerifyCodePresenter(
        internal var send: Button?,
        context: Context? = null,
        private val sender: Sender = NormalSender()
) : VerifyCodeContract.Presenter {

    /**
     * True from startCount until onFinish; it blocks restarting the timer and stops setPhoneNumber
     * from re-enabling the button mid-countdown.
     */
    var counting: Boolean = false
        private set
    internal var phone: String? = null
    var nationcode = "86"

    /**
     * The button is disabled and the countdown started before send(), so the lock applies even
     * when send() returns false for a missing phone.
     */
    internal val onSend = View.OnClickListener {
        send?.isEnabled = false
        startCount()
        send()
    }

    init {
        send?.setOnClickListener(onSend)
        // With null, setPhoneNumber only stores the phone; the enabled state is left untouched
        // because the null branch is skipped.
        setPhoneNumber(null)
    }

    /**
     * When no context was passed, falls back to the button's context, then to AppDep's application
     * context.
     */
    private var context: Context? = context
        get() {
            return field ?: this.send?.context ?: AppDep.appc.context
        }

    /**
     * Runs 60 000 ms with 1 000 ms ticks.
     */
    private inner class CountSeconds : CountDownTimer(60 * 1000L, 1000L) {

        override fun onFinish() {
            counting = false

            send?.let {
                it.text = it.context.getString(R.string.btn_send_verify_code)
                it.isEnabled = true
            }
            // Listeners receive 0 to mark the end of the countdown.
            this@VerifyCodePresenter.onCountDown?.invoke(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 59 400 ms remaining shows 59.
            val timeCount = millisUntilFinished / 1000L
            send?.let {
                it.text = it.context.getString(R.string.msg_code_sending_wait, timeCount)
            }
            this@VerifyCodePresenter.onCountDown?.invoke(timeCount)
        }
    }

    /**
     * A single timer instance is reused, so each startCount restarts the same countdown.
     */
    internal val countDownTimer: CountDownTimer = CountSeconds()

    var onCountDown: ((seconds: Long) -> Unit)? = null

    override fun send(): Boolean {
        // A null or empty phone returns false and no request is made.
        val phone = this.phone ?: return false
        if (phone.isEmpty()) {
            return false
        }
        sender.requestSendCode(nationcode, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeCompletable({}, onError = {

                    // Unwraps ExecutionException and maps the error to an API error when possible
                    val ex = when (it) {
                        is ErrorCodeException -> it
                        is Exception -> ApiErrors.toApiException((it as? ExecutionException)?.cause ?: it)
                                ?: it
                        else -> it
                    }

                    val tip = AppDep.getString(R.string.tip_code_send_fail)
                    when (val ctx = context) {
                        is MajorActivity -> {
                            // MajorActivity contexts receive the mapped exception and the fallback
                            // tip.
                            ctx.tipError(ex, tip)
                        }
                        else -> {
                            // Builds "tip : message", with an empty message when no API error can
                            // be derived.
                            val msg = tip + " : " + when (ex) {
                                is ErrorCodeException -> ApiErrors.getErrorMessage(ex)
                                is Exception -> {
                                    // Repeats the unwrap because ex may still be a plain Exception
                                    // when the first mapping returned null.
                                    val e = ApiErrors.toApiException((ex as? ExecutionException)?.cause ?: ex)
                                    if (e != null) ApiErrors.getErrorMessage(e) else ""
                                }
                                else -> ""
                            }
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, onComplete = {
                    val activity = context as? LifecycleActivity
                    activity?.showToast(AppDep.getString(R.string.tip_code_sent))
                    if (activity == null) {
                        // Plain toast only when the context is not a LifecycleActivity.
                        Toast.makeText(context, context?.getString(R.string.tip_code_sent), Toast.LENGTH_SHORT).show()
                    }
                })
        // True means the request was issued, not that it succeeded.
        return true
    }

    fun startCount() {
        if (counting) {
            return
        }
        this.counting = true
        countDownTimer.start()
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
        // Stops further ticks; CountDownTimer.cancel does not call onFinish.
        countDownTimer.cancel()
    }

    override fun setPhoneNumber(phone: String?) {
        this.phone = phone
        if (counting) {
            return
        }
        if (phone != null) {
            // Needs at least 10 characters, e.g. "1380013800" enables the button, while "138"
            // disables it.
            this.send?.isEnabled = !TextUtils.isEmpty(phone) && phone.length >= 10
        }
    }

    /**
     * Implementations only build the Completable; send() subscribes to it.
     */
    interface Sender {
        fun requestSendCode(nationCode: String, mobile: String): Completable
    }

    class NormalSender : Sender {
        override fun requestSendCode(nationCode: String, mobile: String): Completable {
            return AppDep.appc.api().sendSmsCode(PhoneCodeRequest(nationCode, mobile))
        }
    }

    class BindSender : Sender {
        override fun requestSendCode(nationCode: String, mobile: String): Completable {
            // Same contract as NormalSender but calls the phone-binding code endpoint.
            return AppDep.appc.api().getPhoneBindVerifyCode(PhoneRequest(nationCode, mobile))
        }
    }
}
