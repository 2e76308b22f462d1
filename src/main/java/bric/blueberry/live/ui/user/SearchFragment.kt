/*
 * Shows a searchable list of users backed by the injected presenter, with the LoginView callbacks
 * below rendering results and loading state. initLayout finds the views and wires pull-to-refresh
 * and scroll-to-bottom paging, and both re-run the presenter's stored keyword. onFirstCreated then
 * injects the presenter and starts watching the keyword box. A refresh result replaces the list
 * contents and a paging result appends to it. Tapping a row opens that user's profile.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.di.UserActivityInjectorImpl
import bric.blueberry.live.di.UserViewModule
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.LoadMoreScrollListener
import bric.blueberry.live.ui2.UiHelper
import bric.blueberry.live.util.tipError
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchFragment : MajorFragment(), LoginView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The view fields are assigned by bind, so reading any of them before initLayout throws.
     */
    lateinit var refresher: SwipeRefreshLoadingStateLayout
    lateinit var list: RecyclerView
    lateinit var inputPanel: View
    lateinit var cancel: Button

    /**
     * Assigned by injectUserProfile in onFirstCreated; initLayout's listeners only read it once
     * they fire.
     */
    @Inject
    lateinit var presenter: ReasonItem

    private lateinit var searchHolder: SearchCtrlHolder

    /**
     * Stays null until the first showUserList call that has a context, so the UiHelper calls
     * before that receive null.
     */
    private var adapter: UserListContract.SimpleUserAdapter? = null

    override fun startLoading() {
        UiHelper.bindLoadingState(refresher, adapter)
    }

    override fun onRefresh() {
        val s = presenter.keyword
        presenter.search(s, true)
        // With no keyword, the refresh indicator is stopped here without an error.
        if (s.isNullOrEmpty()) {
            stopLoading(false, null)
        }
    }

    override fun getLayoutRes(): Int = R.layout.layout_search

    override fun initLayout() {
        // Without a root view nothing is bound and no listeners are attached.
        val view = rootView ?: return
        bind(view)

        searchHolder = SearchCtrlHolder(inputPanel)

        cancel.setOnClickListener {
            (activity as? LifecycleActivity)?.closeActivity()
        }

        refresher.setOnRefreshListener(this)
        val loadMoreListener = object : LoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                // Skips paging while a search is running, so repeated scroll callbacks near the
                // end don't start overlapping requests.
                if (!presenter.isLoading()) {
                    presenter.search(presenter.keyword, false)
                }
            }
        }
        loadMoreListener.attachToRecyclerView(list)
    }

    fun bind(parent: View) {
        refresher = parent.findViewById(R.id.refresher)
        list = parent.findViewById(R.id.list)
        inputPanel = parent.findViewById(R.id.input_panel)
        cancel = parent.findViewById(R.id.cancel)
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)

        // Builds a component from the app-level component plus a module wrapping this fragment,
        // which fills the presenter field.
        UserActivityInjectorImpl
                .builder()
                .setComponent(AppDep.appc2)
                .setModule(UserViewModule(this))
                .build()
                .injectUserProfile(this)

        // Must come after injection, because the text subscription calls the presenter, and it
        // needs searchHolder, which initLayout assigns.
        searchHolder.bind()
    }

    override fun showUserList(refresh: Boolean, data: List<User>) {
        val adp = adapter
        if (adp == null) {
            // If the fragment is detached, the first batch is dropped and no adapter is created.
            val ctx = context ?: return
            val ncr = UserListContract.SimpleUserAdapter(ctx, data.toMutableList()) { inflater, parent ->
                val view = inflater.inflate(R.layout.item_user_follow, parent, false)
                SearchUserHolder(view)
            }

            list.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            list.adapter = ncr
            adapter = ncr
        } else {
            // A refresh swaps in a copy of the new data, and a paging result appends, e.g. 20
            // items plus a 20-item page gives 40 rows.
            if (!refresh) {
                adp.addItems(data)
            } else {
                adp.setItems(data.toMutableList())
            }
        }
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        UiHelper.bindLoadingStopState(refresher, withError, adapter)
        if (withError) {
            // The fallback message is passed along with the unwrapped error to tipError.
            val ex = ErrorUnwrapper.unwrap(e)
            val tipMsg = getString(R.string.tip_error_load_list)
            tipError(this, ex, tipMsg)
        }
    }

    private inner class SearchCtrlHolder(val itemView: View) {

        val keywords = itemView.findViewById<EditText>(R.id.keywords)

        val clear = itemView.findViewById<View>(R.id.clear)

        fun bind() {
            // search once typing has paused
            val t = RxTextView.textChanges(keywords)
                    .compose(bindToLifecycle())
                    .debounce(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
            // Each debounced value starts a refresh search, including the empty text set by clear
            // and the current text emitted when RxBinding subscribes.
            t.subscribeObservable {
                presenter.search(it.toString(), true)
            }

            clear.setOnClickListener {
                keywords.setText("")
            }
        }
    }

    private inner class SearchUserHolder(itemView: View) : UserViewHolder2(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val pos = adapterPosition
            // -1 means the holder is no longer tied to an adapter position, so the tap is ignored.
            if (pos == -1) {
                return
            }

            adapter?.getItemAt(pos)?.also {
                Intents.showUserInfo(context!!, it.id)
            }
        }

        override fun bind(item: User, position: Int) {
            super.bind(item, position)
            // Search rows reuse the follow layout but always hide its follow button.
            followButton?.visibility = View.GONE
        }
    }

}
