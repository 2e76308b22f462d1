/*
 * Builds the About screen as a vertical list of policy links and routes every tap to one shared
 * PolicyOpen. The root binding is created first, in onCreateRootBinding, which also styles the
 * list and wires the clicks. onActivityCreated then reads that binding, attaches the view model
 * and starts a coroutine that hands the same PolicyOpen to the view model. Because binding is
 * lateinit, onActivityCreated depends on the root binding having been created before it runs.
 */
package bric.blueberry.live.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.AboutBinding as LayoutAboutBinding
import bric.blueberry.live.live.EnterProviderHolder
import kotlinx.coroutines.launch
import org.jetbrains.anko.topPadding
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.shape.DividerDrawable

class AboutFragment : MajorDatabindingFragment(), View.OnClickListener {
    private lateinit var binding : LayoutAboutBinding

    private fun getVm(): PolicyViewModel {
        return ViewModelProviders.of(this).get(PolicyViewModel::class.java);
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = LayoutAboutBinding.inflate(inflater, container, false);
        binding.lifecycleOwner = this
        (binding.root as? LinearLayout)?.also {// 设置协议链接点击事件, 显示设置的分割线
            // When EnterProviderHolder reports disabled, the list is pushed down by the divider
            // helper's offset, and clipToPadding false lets content still draw inside that
            // padding.
            if ( !EnterProviderHolder.getInstance().isEnabled() ) {
                it.topPadding = ScreenLayout.DividerHelper.topOffset();
                it.clipToPadding = false;
            }
            it.dividerDrawable = DividerDrawable(1).apply { color = 0xFFE9E9E9.toInt(); };
            // Dividers go between children and after the last one, but not before the first.
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END;
            // Each direct child gets this fragment as listener, and onClick forwards to policy, so
            // a child whose id is not a policy link opens nothing.
            it.children.forEach { view -> view.setOnClickListener(this) };
        }
        return binding;
    };

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

        setTitle(getString(R.string.title_about));

        val vm = getVm()

        binding.setViewModel(vm);

        // vm.bindDisplay runs inside coroutineScope.launch, so it can suspend without blocking
        // view setup.
        coroutineScope.launch {
            vm.bindDisplay(policy);
        }
    }

    override fun onClick(v: View?) {
        policy.onClick(v);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created on first use, which happens in onActivityCreated or on a click, so activity is
     * attached by then; it must be a MajorActivity or the cast fails.
     */
    private val policy: PolicyOpen by lazy { PolicyOpen(activity as MajorActivity) }
}
