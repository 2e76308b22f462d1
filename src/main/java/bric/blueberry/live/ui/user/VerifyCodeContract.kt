/*
 * Declares the presenter that sends an SMS verification code: setPhoneNumber stores the target,
 * and send requests the code.
 */
package bric.blueberry.live.ui.user

import xyz.welnolix.android.arch.gmvp.BasePresenter

/**
 * Sending a verification code by SMS to the number the view reports.
 */
interface VerifyCodeContract {
    interface Presenter : BasePresenter {
        /**
         * Requests a code for the current number; false when there is no number to send to.
         */
        fun send(): Boolean

        fun setPhoneNumber(phone: String?)
    }
}
