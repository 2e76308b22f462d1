/*
 * Shows the followed users in a swipe-to-refresh RecyclerView and reports a tapped user to an
 * OnUserSelectedListener. newInstance pairs the fragment with a FollowUserListPresenter, and the
 * fragment drives whatever presenter setPresenter has stored. onActivityCreated and
 * pull-to-refresh request a fresh first page, and scrolling near the end asks for the next one.
 * Results come back through fillData, which builds the adapter on its first call and later
 * replaces or appends items. startLoading and stopLoading hand the refresher and the adapter to
 * UiHelper.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.binding.ItemUserSearchBinding as ItemUserS2Binding
import bric.blueberry.app.binding.LayoutUserS2Binding
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui2.UiHelper
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.shape.DividerDrawable

class UserSelectorFragment2 : MajorDatabindingFragment(), UserListView, SwipeRefreshLayout.OnRefreshListener {
  companion object {
    fun newInstance(): UserSelectorFragment2 {
      val fragment = UserSelectorFragment2()
      // Only the constructor's side effect matters, since the instance is not kept here. presenter
      // must be set through setPresenter before loadUserList is first used, or the lateinit access
      // throws.
      FollowUserListPresenter(fragment)
      return fragment
    }
  }

  private inner class UserHolder(val binding: ItemUserS2Binding)
    : UserListContract.AbsUserHolder(binding.root) {

    init {
      binding.root.setOnClickListener {
        // Clicks on a holder that has been removed or not yet laid out report NO_POSITION and are
        // ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
          listener?.onUserChanged(binding.user)
        }
      }
    }

    override fun onBindViewHolder(item: User, position: Int) {
      binding.user = item
      binding.executePendingBindings()
    }
  }

  private lateinit var binding: LayoutUserS2Binding
  private lateinit var presenter: BlackUserView
  
  private var adapter: UserListContract.SimpleUserAdapter? = null
  var listener: UserListContract.OnUserSelectedListener? = null

  override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
    binding = LayoutUserS2Binding.inflate(inflater, container, false)
    binding.refresher.setOnRefreshListener(this)
    val loadMoreListener = object : LoadMoreScrollListener() {
      override fun onLoadMore(recyclerView: RecyclerView) {
        // Skipped while a request is still running, so fast scrolling does not start several
        // overlapping next-page loads.
        if (!presenter.isLoading()) {
          presenter.loadUserList(false)
        }
      }
    }
    val recyclerView = binding.list
    loadMoreListener.attachToRecyclerView(recyclerView)
    return binding
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    presenter.loadUserList(true)
  }

  override fun onRefresh() {
    presenter.loadUserList(true)
  }

  override fun updateFollowState(user: User, followed: Boolean) {
    // nothing
  }

  override fun fillData(refresh: Boolean, data: MutableList<User>) {
    val adapt = adapter
    // On the first page the adapter is built around data itself, whatever refresh is. If the
    // fragment has no context, that page is dropped.
    if (adapt == null) {
      val context = context ?: return
      adapter = UserListContract.SimpleUserAdapter(context, data) { layoutInflater, parent ->
        UserHolder(ItemUserS2Binding.inflate(layoutInflater, parent, false))
      }
      val recyclerView = binding.list
      recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      recyclerView.adapter = adapter
      val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
      divider.setDrawable(DividerDrawable(ScreenLayout.DividerHelper.dividerHeight()))
      recyclerView.addItemDecoration(divider)
      val anim = recyclerView.itemAnimator
      if (anim is SimpleItemAnimator) {
        // Turning off change animations avoids the cross-fade when a bound row is updated in
        // place.
        anim.supportsChangeAnimations = false
      }
    } else {
      // reset
      if (refresh) {
        adapt.setItems(data)
      } else {
        adapt.addItems(data)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setPresenter(presenter: BlackUserView) {
    this.presenter = presenter
  }

  override fun startLoading() {
    UiHelper.bindLoadingState(binding.refresher, adapter)
  }

  override fun stopLoading(withError: Boolean, e: Throwable?) {
    UiHelper.bindLoadingStopState(binding.refresher, withError, adapter)
  }
}
