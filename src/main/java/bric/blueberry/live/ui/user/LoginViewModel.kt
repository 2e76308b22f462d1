/*
 * Holds the login form's state as data-binding observables for phone, email and account sign-in.
 * currentMethod stores the mode, and the three @Bindable flags are derived from it, so each with*
 * method sets the code and then notifies all three. Typed phone numbers are pushed to codeSender
 * as they change, and its countdown comes back into smsInterval. onCleared releases codeSender.
 */
package bric.blueberry.live.ui.user

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import bric.blueberry.app.BR
import xyz.welnolix.android.base.app.viewmodel.BaseObservableViewModel as ObservableViewModel
import xyz.welnolix.android.kt.BindingDispose

// Login method codes: 1 = account, 2 = phone number, 8 = email
class LoginViewModel(val loginHelper: UserShareView
                     , val codeSender: VerifyCodePresenter
) : ObservableViewModel() {

    /**
     * Starts at 2, so the phone form is shown first.
     */
    val currentMethod = ObservableInt(2)

    val phoneNum = ObservableField<String>("")
    val phoneCode = ObservableField<String>("")
    val smsInterval = ObservableInt(0)

    val email = ObservableField<String>("")

    val passwd = ObservableField<String>("")
    val username = ObservableField<String>("")

    val logining = BindingDispose()

    var phoneRegion: CountryCode = CountryCode("CN", 86)

    init {
        // Routes the presenter's countdown ticks into smsInterval.
        codeSender.onCountDown = {
            this@LoginViewModel.onCountDown(it)
        }
        this.phoneNum.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Skips non-String senders and null values. Otherwise the number is trimmed first,
                // so " 13800 " reaches codeSender as "13800".
                val field = sender as? ObservableField<String> ?: return
                val num = field.get() ?: return
                codeSender.setPhoneNumber(num.trim())
            }
        })
    }

    /**
     * All three ids are notified because a switch turns one flag off and another on, and binding
     * cannot tell which ones changed.
     */
    private fun notifyMethodChanged() {
        this.notifyPropertyChanged(BR.methodAccount)
        this.notifyPropertyChanged(BR.methodEmail)
        this.notifyPropertyChanged(BR.methodPhone)
    }

    /**
     * Account mode also falls to the phone number here. A null field gives "".
     */
    val codeSentTo: String
        get() = (if (methodEmail) {
            email.get()
        } else {
            phoneNum.get()
        }) ?: ""

    val methodAccount: Boolean
        @Bindable get() = currentMethod.get() == 1

    val methodEmail: Boolean
        @Bindable get() = currentMethod.get() == 8

    val methodPhone: Boolean
        @Bindable get() = currentMethod.get() == 2

    fun withEmail() {
        currentMethod.set(8)
        notifyMethodChanged()
    }

    fun withPhone() {
        currentMethod.set(2)
        notifyMethodChanged()
    }

    fun withUsername() {
        currentMethod.set(1)
        notifyMethodChanged()
    }

    override fun onCleared() {
        super.onCleared()
        codeSender.unsubscribe()
    }

    fun onCountDown(seconds: Long) {
        // The Long count is narrowed to Int for the observable.
        smsInterval.set(seconds.toInt())
    }
}
