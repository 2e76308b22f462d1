/*
 * Shows a user's detail screen by binding LiveData to an inflated layout. onCreateRootBinding must
 * run first because it creates the binding; onActivityCreated then wires liveUser and uvm's fields
 * into it. Observers on liveUser and impress show or hide the interest, self-tag and impression
 * sections, and a second later uvm is asked to fetch the user info.
 */
package bric.blueberry.live.ui.user.sum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import bric.blueberry.app.binding.LayoutUserDetailBinding
import bric.blueberry.live.di.SumInjector as UserInfoComponent
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.Comment as VComment
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui.lives.call.TagCloudAdapter
import bric.blueberry.live.ui.lives.call.TagItem
import bric.blueberry.live.ui.user.profile.WxPayFragment
import bric.blueberry.live.widgets.TagCloudLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.shape.DividerDrawable
import xyz.welnolix.android.helper.Logger

class UserDetailFragment : MajorDatabindingFragment() {

    /**
     * Must be assigned before the weixin row is tapped, because showWx injects the dialog through
     * it.
     */
    lateinit var userComponent: UserInfoComponent
    /**
     * Must be assigned before onActivityCreated; its idText also decides whether showWx opens the
     * dialog.
     */
    lateinit var uvm: UserInfoViewModel
    private lateinit var binding: LayoutUserDetailBinding
    /**
     * Every change rebuilds the interest and self-tag clouds.
     */
    val liveUser = MutableLiveData<User>()
    val impress = MutableLiveData<List<VComment>>()

    private fun showWx() {
        // The dialog opens only while idText is null or empty; otherwise it only logs.
        if (uvm.idText.value.isNullOrEmpty()) {
            WxPayFragment().apply {
                userComponent.injectSumList(this)
            }.show(fragmentManager, "wxb")
        } else {
            if (Logger.isEnabled) Logger.instance.log("already see")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Seeds an empty User so the observer below has a value to lay out when first attached.
        if (liveUser.value == null) liveUser.value = User()
        if (!AppConf.showSocialInfo) binding.weixin.visibility = View.GONE
        // Needed so the bound LiveData updates the layout on this fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.liveUser = liveUser
        binding.idText = uvm.idText
        binding.videoProp = uvm.videoProp
        liveUser.observe(this, Observer { user ->
            with(user.interest.orEmpty()) {
                if (isEmpty()) {
                    binding.interestMod.visibility = View.GONE
                    binding.interest.adapter = null
                } else {
                    binding.interestMod.visibility = View.VISIBLE
                    binding.interest.adapter = TagCloudLayout.TextAdapter(this)
                }
            }

            // A null tag list is handled the same as an empty one, which hides the section.
            with(user.tags?.map { it.displayName }.orEmpty()) {
                if (isEmpty()) {
                    binding.selfTagsMod.visibility = View.GONE
                    binding.selfTags.adapter = null
                } else {
                    binding.selfTagsMod.visibility = View.VISIBLE
                    // Each name is passed as both arguments of createTag.
                    val items = map { TagItem.createTag(it, it) }.toList()
                    binding.selfTags.adapter = TagCloudAdapter(items, this)
                }
            }
        })
        impress.observe(this, Observer { tags ->
            if (tags == null || tags.isEmpty()) {
                binding.impressTagsMod.visibility = View.GONE
            } else {
                binding.impressTagsMod.visibility = View.VISIBLE
                // With displayName "Kind" and praiseNum 3 the text is "Kind (3)"; with praiseNum 0
                // it is just "Kind". The second argument is always the bare name.
                val items = tags!!.map {
                    val text = if (it.praiseNum > 0) {
                        "${it.displayName} (${it.praiseNum})"
                    } else "${it.displayName}"
                    TagItem.createTag(text, it.displayName)
                }.toList()
                binding.impressTags.adapter = TagCloudAdapter(items, items.map { it.text })
            }
        })
        lifecycleScope.launch {
            // Waits 1000 ms; since this runs in lifecycleScope, the fetch is skipped if the
            // fragment is destroyed first.
            delay(1000)
            uvm.fetchUserInfo()
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // The binding is assigned here, before onActivityCreated reads it.
        binding = LayoutUserDetailBinding.inflate(inflater, container, false)
        val linear = binding.linear
        linear.dividerDrawable = DividerDrawable(1).also {
            it.color = 0xffe9e9e9.toInt()
        }
        // Dividers are drawn only between children, not at the ends.
        linear.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.weixin.setOnClickListener { showWx() }
        return binding
    }

}
