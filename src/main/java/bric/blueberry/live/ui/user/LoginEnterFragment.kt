/*
 * Drives the first login screen, where the user enters a phone number or email, or picks another
 * sign-in route, before moving to LoginEnterCodeFragment. Inflation wires every button to the
 * single onClick dispatcher and hides controls according to the enter provider's flags and
 * AppConf. Once the activity exists, the activity-scoped view model is attached, and titleOb
 * follows its currentMethod to rewrite the titles and the phone/email switch. The region button
 * opens a sorted country popup whose listeners write the choice back into the view model and reset
 * the arrow.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.BR
import bric.blueberry.app.R
import bric.blueberry.app.binding.LoginPhoneBinding as LayoutLoginPhoneBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui2.PolicyOpen
import bric.blueberry.live.ui2.UI
import org.jetbrains.anko.textColor
import kotlin.math.min
import org.jetbrains.anko.dip
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

class LoginEnterFragment : MajorDatabindingFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateRootBinding; the listener classes in this package read it directly.
     */
    lateinit var binding: LayoutLoginPhoneBinding
    /**
     * Comes from the activity's ViewModel store, so it outlives this view and is shared with other
     * fragments of that activity.
     */
    internal lateinit var vm: LoginViewModel

    /**
     * Follows vm.currentMethod: 1, 2 and 8 select the user, phone and mail title strings, and any
     * other value leaves the titles unchanged.
     */
    private val titleOb = object : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val type = (sender as? ObservableInt)?.get() ?: return
            when (type) {
                1 -> {
                    binding.titleText.setText(R.string.login_user_t1)
                    binding.subtitleText.setText(R.string.login_user_t2)
                }
                2 -> {
                    binding.titleText.setText(R.string.login_phone_t1)
                    binding.subtitleText.setText(R.string.login_phone_t2)
                }
                8 -> {
                    binding.titleText.setText(R.string.login_mail_t1)
                    binding.subtitleText.setText(R.string.login_mail_t2)
                }
            }
            // Switching between email and phone login is only offered when email is the default and phone is enabled
            if (EnterProviderHolder.instance.provider.loginType() == "email" &&
                EnterProviderHolder.instance.provider.isEnabled("phone")) {
                // Mail mode offers the phone switch, and every other mode offers the email switch;
                // if the condition above fails, all four views stay hidden.
                if (type == 8) {
                    binding.phoneLogin.visibility = View.VISIBLE
                    binding.phoneLoginHint.visibility = View.VISIBLE
                    binding.emailLogin.visibility = View.GONE
                    binding.emailLoginHint.visibility = View.GONE
                } else {
                    binding.phoneLogin.visibility = View.GONE
                    binding.phoneLoginHint.visibility = View.GONE
                    binding.emailLogin.visibility = View.VISIBLE
                    binding.emailLoginHint.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * First access creates it and attaches it to the policy view, which onActivityCreated
     * triggers.
     */
    private val policyOpen by lazy {
        PolicyOpen((activity as MajorActivity))
            .apply { attachTo(binding.loginPolicy) }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutLoginPhoneBinding.inflate(inflater, container, false).apply {
            nextButton.setOnClickListener(this@LoginEnterFragment)
            closeButton.setOnClickListener(this@LoginEnterFragment)
            switchButton.setOnClickListener(this@LoginEnterFragment)
            wx.setOnClickListener(this@LoginEnterFragment)
            qq.setOnClickListener(this@LoginEnterFragment)
            phoneLogin.setOnClickListener(this@LoginEnterFragment)
            emailLogin.setOnClickListener(this@LoginEnterFragment)
            // Without the region flag the region text takes no clicks and the arrow is hidden, so
            // the view model's region is never changed here.
            if (EnterProviderHolder.instance.provider.isEnabled("region")) {
                region.setOnClickListener((this@LoginEnterFragment))
                region.textColor = UI.Color.primary
                regionArrow.visibility = View.VISIBLE
            } else {
                region.setOnClickListener(null)
                regionArrow.visibility = View.GONE
            }
            when {
                // Only the first matching branch runs, so when third-party login is closed the qq
                // flag is never checked.
                !AppConf.thirdLoginOpen -> {
                    wx.visibility = View.INVISIBLE
                    qq.visibility = View.INVISIBLE
                    thirdPanel.visibility = View.INVISIBLE
                }
                !EnterProviderHolder.instance.provider.isEnabled("qq") -> {
                    qq.visibility = View.GONE
                    qqHint.visibility = View.GONE
                }
            }
            // All four switch views start hidden, and titleOb reveals one pair only when email is
            // the default and phone login is enabled.
            phoneLogin.visibility = View.GONE
            phoneLoginHint.visibility = View.GONE
            emailLogin.visibility = View.GONE
            emailLoginHint.visibility = View.GONE
        }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        vm = ViewModelProviders.of(activity!!).get(LoginViewModel::class.java)
        binding.viewModel = vm
        if (EnterProviderHolder.instance.provider.loginType() == "email") {
            vm.withEmail()
        } else {
            vm.withPhone()
        }
        vm.currentMethod.addOnPropertyChangedCallback(titleOb)
        // The callback fires only on later changes, so it is called once by hand to render the
        // current method.
        titleOb.onPropertyChanged(vm.currentMethod, BR._all)
        policyOpen
    }

    override fun onClick(v: View) {
        if (v === binding.nextButton) {
            // A null number ends the click silently, while a trimmed number under five characters,
            // such as "1234", shows a toast.
            val phoneNum = vm.phoneNum.get()?.trim() ?: return
            if (phoneNum.length < 5) {
                showToast(R.string.tip_not_phone)
                return
            }
            val sender = vm.codeSender
            // The selected region's numeric code is copied into the sender before send and
            // startCount run.
            sender.nationcode = vm.phoneRegion.code.toString()
            sender.send()
            sender.startCount()
            AnalyticsEvents.logRegisterPage("phone_sendCode")
            vm.phoneCode.set("")
            (this.activity as? LoginActivity)?.switchPager(LoginEnterCodeFragment())
        } else if (v === binding.closeButton) {
            // Each field must be non-empty after trimming; a failure shows a toast, focuses an
            // input and returns.
            val username = vm.passwd.get()?.trim()
            val password = vm.username.get()?.trim()
            if (username.isNullOrEmpty()) {
                showToast(getString(R.string.tip_no_username))
                binding.nicknameInput.requestFocus()
                return
            }
            if (password.isNullOrEmpty()) {
                showToast(getString(R.string.tip_no_password))
                binding.codeInput.requestFocus()
                return
            }
            vm.loginHelper.onShareCancel(username, password)
            AnalyticsEvents.logRegisterPage("account")
        } else if (v === binding.wx) {
            vm.loginHelper.dismiss()
            AnalyticsEvents.logRegisterPage("wechat")
        } else if (v === binding.qq) {
            vm.loginHelper.attachActivity(activity!!)
            AnalyticsEvents.logRegisterPage("qq")
        } else if (v === binding.switchButton) {
            // A null email returns silently; an empty value or one that fails the platform email
            // pattern shows a toast.
            val email = vm.email.get()?.trim() ?: return
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showToast(R.string.tip_not_email)
                return
            }
            vm.codeSender.startCount()
            vm.loginHelper.onShareFailure(email, Locale.getDefault().language ?: "zh_CN")
            vm.phoneCode.set("")
            (this.activity as? LoginActivity)?.switchPager(LoginEnterCodeFragment())
        } else if (v === binding.phoneLogin) {
            vm.withPhone()
        } else if (v === binding.emailLogin) {
            vm.withEmail()
        } else if (v === binding.region) {
            showCountriesSelector(binding.region)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so the callback is removed here to keep it from
        // touching a destroyed binding.
        vm.currentMethod.removeOnPropertyChangedCallback(titleOb)
    }

    private fun showCountriesSelector(anchor: View) {
        val ctx = anchor.context
        coroutineScope.launch {
            // Cancelling first lets the 180-degree turn start from the current angle;
            // ArrowResetDismissListener turns it back.
            binding.regionArrow.animate().cancel()
            binding.regionArrow.animate().rotation(180f).start()
            var defaultSelection = -1
            // The list is built and sorted on Dispatchers.Default, and the popup is configured and
            // shown back on the launching dispatcher.
            val popup = withContext(Dispatchers.Default) {
                val popup = ListPopupWindow(ctx)
                val lib = AppDep.instance.phoneNumberUtil
                // The provider's region list is used when present; the phone number library's
                // supported regions are used only when it is null.
                val supportedRegions = EnterProviderHolder.instance.provider.regions() ?: lib.supportedRegions
                val countries = ArrayList<CountryCode>(supportedRegions.size + 1).apply {
                    supportedRegions.forEach { region: String ->
                        add(CountryCode(region, lib.getCountryCodeForRegion(region)))
                    }
                }.apply {
                    // Sorting with the same comparator that the later binarySearch uses is what
                    // makes that search valid.
                    sortWith(CountryCodeComparator())
                }
                val adapter = CountryCodeAdapter(ctx, countries)
                popup.setAdapter(adapter)
                popup.setOnItemClickListener(CountryItemClickListener(countries, this@LoginEnterFragment, popup))
                // Starts from the device country and takes the current region unless that region
                // is "CN": device "US" with region "JP" gives "JP", and with region "CN" it gives
                // "US".
                var locale = Locale.getDefault().country.toUpperCase()
                if (locale != vm.phoneRegion.country && vm.phoneRegion.country != "CN") {
                    locale = vm.phoneRegion.country
                }
                // The probe's dial code is 0 because the comparator looks only at country; a miss
                // gives a negative index and skips the scroll.
                defaultSelection = countries.binarySearch(CountryCode(locale, 0), CountryCodeComparator())
                popup
            }
            popup.isModal = true
            popup.setOnDismissListener(ArrowResetDismissListener(this@LoginEnterFragment))
            // The popup is 148 dp wide and 71.8% of the screen tall, so a 2000 px screen gives
            // 1436 px.
            popup.width = ctx.dip(148)
            popup.height = (UI.screenHeight * 0.718f).roundToInt()
            popup.anchorView = anchor
            popup.show()
            if (defaultSelection < 0) {
                return@launch
            }
            // Give the popup time to lay out its list before scrolling to the current region
            delay(500L)
            popup.listView?.let { listView ->
                val lastVisiblePosition = listView.lastVisiblePosition
                val firstVisiblePosition = listView.firstVisiblePosition
                // Selects the row before the match, clamped to the last row, so a match at index 5
                // puts row 4 at the top with the current region just below it.
                listView.setSelection(min(defaultSelection - 1, listView.adapter!!.count - 1))
            }
        }
    }
}
