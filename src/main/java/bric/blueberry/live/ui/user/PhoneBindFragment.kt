/*
 * The layout binds to PhoneBindViewModel, and the phone field is watched so the code button's
 * presenter always holds the trimmed number. Submit launches commit on the fragment's scope. Once
 * commit returns, loading.error decides between showing a tip and closing the activity.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.PhoneBindBinding
import bric.blueberry.live.ui.tipError
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * Binds a phone number to the account: the number, the code the bind sender sends to it, and
 * PhoneBindViewModel's commit. Shows the view model's error, or closes once the number is bound.
 */
class PhoneBindFragment : MajorDatabindingFragment(), View.OnClickListener {

    private lateinit var binding: PhoneBindBinding
    private lateinit var verifyCodePresenter: VerifyCodePresenter

    /**
     * Each read returns the same view model for this fragment.
     */
    private val vm: PhoneBindViewModel
        get() = ViewModelProviders.of(this).get(PhoneBindViewModel::class.java)

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = PhoneBindBinding.inflate(inflater, container, false)
        binding.setViewModel(vm)
        // The binding gives this listener to the close and send-code buttons.
        binding.setClickListener(this)
        // Submit is wired here, not through the binding, and all three clicks meet in onClick.
        binding.submitButton.setOnClickListener(this)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.btn_bind_phone)
        // activity!! holds here because the fragment is attached in onActivityCreated.
        verifyCodePresenter = VerifyCodePresenter(binding.sendCodeButton, activity!!, VerifyCodePresenter.BindSender())
        // Observed with the view's lifecycle, so a number with surrounding spaces reaches the
        // presenter without them.
        vm.phone.observe(viewLifecycleOwner, Observer { verifyCodePresenter.setPhoneNumber(it.trim()) })
    }

    override fun onClick(v: View?) {
        // Matched by view identity against the binding's views.
        when (v) {
            binding.closeButton -> (activity as? LifecycleActivity)?.closeActivity()
            binding.sendCodeButton -> verifyCodePresenter.onSend.onClick(v)
            // Closing waits until commit has returned inside the coroutine.
            binding.submitButton -> scope.launch {
                vm.commit()
                val error = vm.loading.error
                if (error != null) tipError(error, "")
                else (activity as? LifecycleActivity)?.closeActivity()
            }
        }
    }
}
