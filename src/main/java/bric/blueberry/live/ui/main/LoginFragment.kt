package bric.blueberry.live.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.supplier.Supplier
import bric.blueberry.app.R
import bric.blueberry.live.di.UiInjector
import bric.blueberry.live.ui2.RoomTabFragment
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.helper.TaskChain

/**
 * The home page of a signed-in user who is not a caster (EnterProvider.centerFragment for any
 * kind but "cas"): the live rooms (RoomTabFragment). It is injected through the host's UiInjector,
 * which gives it the main page's TaskChain.
 */
class LoginFragment : MajorFragment() {

    lateinit var taskChain: TaskChain

    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FrameLayout(inflater.context).apply {
            id = R.id.home_content
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initLayout() {
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        (activity as? Supplier<*>)?.get()?.let { (it as? UiInjector)?.injectLoginFragment(this) }
        if (childFragmentManager.findFragmentById(R.id.home_content) == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.home_content, RoomTabFragment())
                    .commit()
        }
    }
}
