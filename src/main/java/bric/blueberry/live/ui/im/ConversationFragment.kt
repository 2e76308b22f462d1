/*
 * Chat tab fragment that inflates LayoutTabImBinding, hands its message list and refresh layout to
 * the base class, and binds a session component to itself before subscribing the presenter. Its
 * buttons open the relationship and search screens, or, in a coroutine, refresh the presenter,
 * pass null to onMessageAdded and show a notice.
 */
package bric.blueberry.live.ui.im

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutTabImBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.di.CoroutineModule
import bric.blueberry.live.di.ImBinder
import bric.blueberry.live.di.SessionComponentImpl
import bric.blueberry.live.ui.user.SearchActivity
import bric.blueberry.live.ui.user.UserReleationShipActivity
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class ConversationFragment : AbsConversationFragment() {

  lateinit var binding: LayoutTabImBinding

  /**
   * subscribe is called last, after the component has been built and bound to this fragment.
   */
  override fun initPresenter() {
    SessionComponentImpl.builder()
      .setComponent(AppDep.getAppc2())
      .setModule(ImBinder(this))
      .setAppModule(CoroutineModule(scopeProvider))
      .build().bindImView(this)
    presenter.subscribe()
  }

  /**
   * Both getters read the lateinit binding, so they throw if used before createRootBinding has
   * run.
   */
  override val list: RecyclerView
    get() = binding.messageList

  override val refresher: SwipeRefreshLoadingStateLayout
    get() = binding.refreshLayout

  override fun createRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
    binding = LayoutTabImBinding.inflate(inflater, container, false)
    return binding
  }

  override fun bindClicks() {
    super.bindClicks()
    // context!! throws if the fragment is not attached when the button is clicked.
    binding.moreButton.setOnClickListener { startActivity(AnkoInternals.createIntent(context!!, UserReleationShipActivity::class.java, emptyArray())) }
    binding.retryButton.setOnClickListener { startActivity(AnkoInternals.createIntent(context!!, SearchActivity::class.java, emptyArray())) }
    binding.searchButton.setOnClickListener {
      scope.launch {
        presenter.refresh()
        onMessageAdded(null)
        showMessage(R.string.clear_all_msg)
      }
    }
  }
}
