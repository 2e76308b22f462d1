/*
 * Shows a searchable, pull-to-refresh list of users and reports a tapped user to an
 * OnUserSelectedListener. setRefreshing(true) starts over on first display, on a pull and on each
 * settled keyword change. setRefreshing(false) asks for more when the list scrolls near its end.
 * Results arrive through showUserList, which builds the adapter lazily and then replaces or
 * appends rows. onCompleted and onTerminated update the refresher from the adapter's state.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.binding.ItemUserSearchBinding
import bric.blueberry.app.binding.UserSearchBinding
import bric.blueberry.live.model.User
import bric.blueberry.live.ui.user.UserListContract.OnUserSelectedListener
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.ui2.UiStyles
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundDrawable
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.base.view.drawable.DividerDrawable
import xyz.welnolix.android.base.view.drawable.PressedColorDrawable
import xyz.welnolix.android.kt.closeKeyboard
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.TimeUnit

class UserSearchFragment : MajorDatabindingFragment(), UserSearchContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: UserSearchBinding
    /**
     * Only assigned through setPresenterFor; reading it before that call throws
     * UninitializedPropertyAccessException, so setPresenterFor must have run before
     * onActivityCreated.
     */
    private lateinit var presenter: UserSearchContract.Presenter
    private var listener: OnUserSelectedListener? = null
    private lateinit var adapter: UserListAdapter

    init {
        // Constructs the presenter with this fragment as its view; the fragment keeps no reference
        // here and relies on setPresenterFor.
        UserSearchPresenter(this)
    }

    override fun setPresenterFor(presenter: UserSearchContract.Presenter) {
        this.presenter = presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.setRefreshing(true)
        // textChanges also emits the current text on subscription, and typing is debounced by 1500
        // ms, so a keyword is applied only after input has been still for 1.5 s.
        RxTextView.textChanges(binding.search)
            .compose(bindUntilEvent())
            .debounce(1500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable {
                (presenter as? UserSearchPresenter)?.setKeyword(it.trim().toString())
                // The keyword is set only when the presenter is a UserSearchPresenter; the refresh
                // runs either way.
                presenter.setRefreshing(true)
            }

        // After 150 ms the search field takes focus while the soft keyboard is closed.
        coroutineScope.launch {
            delay(150L)
            binding.search.requestFocus()
            binding.search.closeKeyboard()
        }
    }

    override fun onRefresh() {
        presenter.setRefreshing(true)
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = UserSearchBinding.inflate(inflater, container, false).also {
            it.refresher.setOnRefreshListener(this)
            (it.search.parent as View).backgroundDrawable =
                PressedColorDrawable(it.search.context, 0xFFF4F4F4.toInt()).apply {
                    setRounded(true)
                    setPressedColor(0xFFEFEFEF.toInt())
                }
        }
        object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                // Load-more is ignored while the presenter is empty, so it waits until a first
                // page has arrived.
                if (!presenter.isEmpty()) {
                    presenter.setRefreshing(false)
                }
            }
        }.attachToRecyclerView(binding.list)
        return binding
    }

    fun getListener(): OnUserSelectedListener? {
        return listener
    }

    fun setListener(listener: OnUserSelectedListener?) {
        this.listener = listener
    }

    override fun showUserList(refresh: Boolean, data: List<User>) {
        // The first delivery creates the adapter with data whatever refresh says; if the fragment
        // has no context then, the data is dropped and the next call tries again.
        if (!::adapter.isInitialized) {
            val context = context ?: return
            adapter = UserListAdapter(context, data) { inflater, parent ->
                UserHolder(ItemUserSearchBinding.inflate(inflater, parent, false))
            }
            binding.list.also {
                it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                it.adapter = adapter
                it.addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                        .apply { setDrawable(DividerDrawable(UiStyles.dividerColor)) }
                )
                (it.itemAnimator as? SimpleItemAnimator)?.let { it.supportsChangeAnimations = false }
            }
        } else if (refresh) {
            // Later deliveries replace the rows on refresh and otherwise append them as the next
            // page.
            adapter.setItems(data)
        } else {
            adapter.addItems(data)
        }
    }

    override fun updateFollowState(user: User, follow: Boolean) {
    }

    override fun onCompleted() {
        // The adapter is passed as null until showUserList has created it.
        UiHelper.bindLoadingState(binding.refresher, if (::adapter.isInitialized) adapter else null)
    }

    override fun onTerminated(refresh: Boolean, error: Throwable?) {
        UiHelper.bindLoadingStopState(binding.refresher, refresh, if (::adapter.isInitialized) adapter else null)
    }

    private inner class UserHolder(val binding: ItemUserSearchBinding) :
        UserListContract.AbsUserHolder(binding.root) {
        override fun onBindViewHolder(item: User, position: Int) {
            binding.user = item
            binding.executePendingBindings()
        }

        init {
            binding.root.setOnClickListener {
                // A holder whose item is being removed has no adapter position, so such taps are
                // dropped; a null listener also ignores them.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onUserSelected(binding.user)
                }
            }
        }

    }

    companion object
}
