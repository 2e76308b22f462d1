/*
 * Shows a bottom prompt for an IM cost, titled from the HoneyViewModel's point ranges, and handles
 * its two buttons. The host must set hvm, userId and fromTrace before onActivityCreated runs,
 * because that method reads all three. The view is inflated first in onCreateRootView.
 * onActivityCreated then binds the model and loads the target level and honey balance on scope.
 * Confirm passes the click to the view model and closes; cancel either opens the wallet or hands
 * off to onPositiveClick.
 */
package bric.blueberry.live.ui.im.cost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import bric.blueberry.app.binding.ImCostBinding as LayoutImCostByBinding
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.lives.views.AbsBottomEmFragment
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.ui.user.sum.HoneyViewModel
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.DialogBtnCall
import xyz.welnolix.android.base.app.LifecycleActivity

class ImCostBuyFragment : AbsBottomEmFragment(), View.OnClickListener {

    companion object {

        fun newInstance(): ImCostBuyFragment {
            return ImCostBuyFragment()
        }

    }

    private lateinit var binding: LayoutImCostByBinding

    lateinit var hvm: HoneyViewModel

    lateinit var userId: String
    lateinit var fromTrace: FromTrace

    /**
     * Called by the cancel button when set. Its result is negated, so returning true keeps the
     * fragment open.
     */
    var onPositiveClick: DialogBtnCall? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With at least two ranges the title is the second range's name, so [a, b, c] gives b.
        // With exactly one range it is that range's name.
        hvm.pointRanges.observe(this, Observer { it ->
            if (it.run { size >= 2 }) {
                val second = it[1]
                binding.setTitle(second.name)
            } else {
                // Falls back to "99" when no range is available
                val first = it.firstOrNull()?.name ?: "99"
                binding.setTitle(first)
            }
        })

        binding.setViewModel(hvm)
        binding.lifecycleOwner = this

        binding.executePendingBindings()

        // Both calls run one after the other in the same coroutine, so the honey refresh starts
        // only after the target level has loaded.
        scope.launch {
            hvm.loadTargetLevel(UserRepo.toUserId(userId))
            hvm.refreshHoney()
        }

    }


    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutImCostByBinding.inflate(inflater, container, false)

        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        return binding.root
    }

    override fun onClick(v: View?) {
        if (v == binding.confirmButton) {
            hvm.onConfirmClick(v)
            dismiss()
        } else if (v == binding.cancelButton) {
            val onPositiveClick = onPositiveClick
            // Without a callback, open the wallet; otherwise the callback decides whether to stay open
            val dismiss = if (onPositiveClick == null) {
                // Only a LifecycleActivity opens the wallet. Any other host still gets the
                // dismissal.
                when (val activity = activity) {
                    is LifecycleActivity -> {
                        fromTrace.putFrom("cost")
                        WalletsActivity.openWallets(activity)
                    }
                }
                true
            } else {
                !onPositiveClick.call()
            }
            if (dismiss) {
                dismiss()
            }
        }
    }

    override fun onAddFragmentViews(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {

    }

    override fun onRemoveFragmentViews(fm: FragmentManager, f: Fragment) {

    }

    /**
     * Returns false for every fragment.
     */
    override fun checkFragments(fragment: Fragment): Boolean {
        return false
    }

}
