/*
 * A bottom sheet that embeds either a user list page or a search page, one at a time, in its left
 * container. Pages are added to the fragment's own manager without a container, and their views
 * are attached by hand when the base class reports them through onAddFragmentViews. switchPage
 * swaps pages in one transaction, removing the other tag's fragment. Both pages report a chosen
 * user through listenerWrap, which forwards it to the caller's listener and closes the sheet.
 * title and listener are set only by newInstance, and binding must be inflated in onCreateRootView
 * before onActivityCreated reads it.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.binding.MixUserBinding as LayoutMixUserSBinding
import bric.blueberry.live.model.User
import bric.blueberry.live.ui.lives.views.AbsBottomEmFragment
import bric.blueberry.live.ui2.DividerHelper
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable as ShapeBuilder
import bric.blueberry.live.ui.user.UserSelectorFragment2 as UserSelectorPageFragment
import xyz.welnolix.android.kt.removeFromParent
import kotlin.math.roundToInt

/**
 * 底部弹出的用户选择器，包含用户列表页和搜索页
 */
class MixUserSelectorFragment : AbsBottomEmFragment() {

    private var title: CharSequence = ""
    private lateinit var binding: LayoutMixUserSBinding

    private var listener: UserListContract.OnUserSelectedListener? = null

    /**
     * Forwards the user, then dismisses, so one selection always closes the sheet even when no
     * outer listener was given.
     */
    private val listenerWrap = object : UserListContract.OnUserSelectedListener {
        override fun onUserChanged(user: User) {
            listener?.onUserChanged(user)
            dismiss()
        }
    }

    private fun switchPage(tag: String) {
        // Asking for the page already shown does nothing, and an unknown tag returns before any
        // transaction starts.
        val fragmentManager = fragmentManager ?: return
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        val fragment: Fragment
        val removeTag: String

        when (tag) {
            TAG_LIST -> {
                fragment = UserSelectorPageFragment.newInstance().apply {
                    listener = listenerWrap
                }
                removeTag = TAG_SEARCH
            }
            TAG_SEARCH -> {
                fragment = UserSearchFragment().apply {
                    setListener(listenerWrap)
                }
                removeTag = TAG_LIST
            }
            else -> return
        }

        val transaction = fragmentManager.beginTransaction()
        // Removal and addition share one commit, so the old page's view is dropped and the new one
        // is added together.
        fragmentManager.findFragmentByTag(removeTag)?.let {
            transaction.remove(it)
        }
        transaction.add(fragment, tag)
        transaction.commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.title = title
        binding.executePendingBindings()

        // If a list page with this tag is already in the manager, the sheet closes rather than
        // adding a second one.
        if (fragmentManager?.findFragmentByTag(TAG_LIST) != null) {
            dismiss()
        } else {
            switchPage(TAG_LIST)
        }
    }

    private fun assembleEmbedViews(fragment: Fragment) {
        val view = fragment.view ?: return
        // The layout params cast below needs left to produce LinearLayout params.
        binding.left.addView(view)
        val layoutParams = view.layoutParams
        if (layoutParams != null) {
            layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is 65% of the screen height, rounded; a 2000 px screen gives 1300 px.
            layoutParams.height =
                (DividerHelper.screenHeight * 0.65f).roundToInt()
            view.layoutParams = layoutParams
            view.requestLayout()
        }
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutMixUserSBinding.inflate(inflater, container, false)
        binding.searchGoBtn.background = ShapeBuilder(binding.searchGoBtn.context, 0xfff4f4f4.toInt()).apply {
            setFilled(true)
            setColor(0xffefefef.toInt())
        }
        binding.searchGoBtn.setOnClickListener {
            // Hiding the button leaves it hidden, so the sheet offers only one switch from list to
            // search.
            binding.searchGoBtn.visibility = View.GONE
            switchPage(TAG_SEARCH)
        }
        return binding.root
    }

    /**
     * Only these two page types return true, so only they get their views embedded or removed by
     * the hooks below.
     */
    override fun checkFragments(fragment: Fragment): Boolean {
        return fragment is UserSelectorPageFragment ||
                fragment is UserSearchFragment
    }

    override fun onAddFragmentViews(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        assembleEmbedViews(f)
    }

    override fun onRemoveFragmentViews(fm: FragmentManager, f: Fragment) {
        (f.view)?.removeFromParent()
    }

    companion object {
        private const val TAG_LIST = "userSelector"
        private const val TAG_SEARCH = "search"

        fun newInstance(title: CharSequence, listener: UserListContract.OnUserSelectedListener): MixUserSelectorFragment {
            return MixUserSelectorFragment().apply {
                this.title = title
                this.listener = listener
            }
        }
    }

}
