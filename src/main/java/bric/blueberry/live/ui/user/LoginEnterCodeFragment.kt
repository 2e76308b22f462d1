/*
 * Runs the login step where the user enters a verification code, either for a phone number or an
 * email address, sharing one LoginViewModel with the hosting activity. onCreateRootBinding
 * inflates the layout and wires the toolbar and both buttons, and onActivityCreated then attaches
 * the view model and its smsInterval observer, so the button handlers rely on that order. Each
 * click is routed by the view model's methodPhone or methodEmail flag to a path that validates the
 * input and hands it to loginHelper, or, for the right button, restarts the resend countdown.
 * SendIntervalObserver turns each smsInterval value into the right button's label.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.BR
import bric.blueberry.app.R
import bric.blueberry.app.binding.LoginCodeBinding as LayoutLoginCodeBinding
import bric.blueberry.live.st.AnalyticsEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.showKeyboard
import java.util.Locale

class LoginEnterCodeFragment : MajorDatabindingFragment(), View.OnClickListener {

    lateinit var binding: LayoutLoginCodeBinding
    private lateinit var vm: LoginViewModel
    /**
     * One instance is kept so the exact callback added in onActivityCreated can be removed again
     * in onDestroyView.
     */
    private val sendInterval = SendIntervalObserver()

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutLoginCodeBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back_b)
        // Back navigation does nothing unless the host is a LoginActivity; otherwise it closes the
        // keyboard opened on the code field before closing the activity.
        binding.toolbar.setNavigationOnClickListener { activity?.let { (it as? LoginActivity)?.apply {
                binding.code.closeKeyboard()
                closeActivity()
            } } }
        binding.rightButton.setOnClickListener(this)
        binding.leftButton.setOnClickListener(this)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with the rest of the login flow.
        vm = ViewModelProviders.of(activity!!).get(LoginViewModel::class.java)
        binding.viewModel = vm
        vm.smsInterval.addOnPropertyChangedCallback(sendInterval)
        // Runs the observer once by hand so the button label matches the current countdown value
        // before any change is reported.
        sendInterval.onPropertyChanged(vm.smsInterval, BR._all)
        // Waits 150 ms after setup before focusing the code field and showing the keyboard.
        coroutineScope.launch {
            delay(150)
            binding.code.requestFocus()
            binding.code.showKeyboard()
        }
    }

    /**
     * Phone takes precedence if both flags are set; if neither is set, the click is only logged.
     */
    override fun onClick(v: View?) { vm.apply {
        if (methodPhone) {
            onClickWithPhone(v, this)
        } else if (methodEmail) {
            onClickWithEmail(v, this)
        } else {
            Logger.debug("WTF !!!")
        }
    } }


    private fun onClickWithPhone(v: View?, viewModel: LoginViewModel) { viewModel.apply {
        if (v == binding.leftButton) {
            val phone = phoneNum.get()?.trim()
            val code = phoneCode.get()?.trim()
            // Values are trimmed first, so whitespace-only input counts as empty and only shows
            // the toast.
            if (phone.isNullOrEmpty() || code.isNullOrEmpty()) {
                showToast(getString(R.string.tip_no_phone_or_code))
                return
            }
            loginHelper.showInviteDialog(phone, code)
            AnalyticsEvents.logRegisterPage("phone")
        } else if (v == binding.rightButton) {
            // Sends the code first, then starts the countdown that drives smsInterval.
            codeSender.send()
            codeSender.startCount()
        }
    } }

    private fun onClickWithEmail(v: View?, viewModel: LoginViewModel) { viewModel.apply {
        if (v == binding.leftButton) {
            val mail = email.get()?.trim()
            // The email path also reads its code from phoneCode.
            val code = phoneCode.get()?.trim()
            if (mail.isNullOrEmpty() || code.isNullOrEmpty()) {
                showToast(getString(R.string.tip_tip_no_mail_or_code))
                return
            }
            loginHelper.onShareSuccess(mail, code)
            AnalyticsEvents.logRegisterPage("email")
        } else if (v == binding.rightButton) {
            codeSender.startCount()
            // The countdown starts even when the email is null; in that case nothing is passed to
            // loginHelper.
            email.get()?.trim()?.let { loginHelper.onShareFailure(it, Locale.getDefault().language ?: "zh_CN") }
        }
    } }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because the activity-scoped smsInterval would otherwise keep calling into this
        // fragment's destroyed binding.
        vm.smsInterval.removeOnPropertyChangedCallback(sendInterval)
    }

    private inner class SendIntervalObserver : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            (sender as? ObservableInt)?.get()?.let {
                // For example, a value of 30 fills login_resend_code2 with 30, while 0 or less
                // restores the plain login_resend_code1 label.
                if (it > 0) {
                    binding.rightButton.text = (getString(R.string.login_resend_code2, it))
                } else {
                    binding.rightButton.setText(R.string.login_resend_code1)
                }
            }
        }
    }

}
