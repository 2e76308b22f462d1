/*
 * Shows a paged list of blacklisted users and lets the user remove entries from it. loadData asks
 * the API for one page of 20 users and delivers the rows on the main thread to fillData. It then
 * calls stopLoading, and the override shows a one-time hint once the adapter has rows. Each row's
 * holder opens the user's profile on an avatar tap. A long press opens a popup whose delete item
 * calls removeBlack, which uses the presenter created in onActivityCreated, so that presenter must
 * exist before any row is shown.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import bric.blueberry.app.R
import bric.blueberry.app.binding.BlackUserItemBinding as ItemBlackUserBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.SimpleRefreshListFragment
import bric.blueberry.live.ui2.SimpleRefreshListFragment.SimpleDataAdapter
import bric.blueberry.live.ui2.SimpleRefreshListFragment.SimpleDatabindingHolder
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ExecutionException
import xyz.welnolix.android.kt.subscribeObservable

class BlackUserListFragment : SimpleRefreshListFragment<User, SimpleDataAdapter<BlackUserListFragment.BlackHolder, User>>() {

    private lateinit var userPresenter: UserPresenter

    // Shows the blacklist hint only the first time it is run.
    private val tipOnce = object : Runnable {
        // The counter belongs to this Runnable instance, so the hint appears at most once per
        // fragment, not once per load.
        private var tipCount = 0

        override fun run() {
            if (tipCount > 0) return
            tipCount++
            Snackbar.make(refreshLayout, AppDep.getString2(R.string.tip_how_man_blacklist), 0).show()
        }
    }

    override fun loadData(refresh: Boolean) {
        // Skips the call while a request is in progress, so two pages are never fetched at once;
        // doFinally clears loadingPager.loading again.
        if (isLoading()) return

        if (refresh) {
            // A refresh starts paging again from the first page; a non-refresh call continues from
            // the pager's current page.
            loadingPager.reset()
        }

        // Null rows become an empty list, so fillData always gets a mutable list.
        loadingPager.loading = AppDep.appc.getApi().getBlacklistUsers(loadingPager.page, 20)
            .compose(loadingPager.getPagerMarker2())
            .map { it.rows?.toMutableList() ?: ArrayList() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingPager.loading = null }
            .subscribeObservable(
                { startLoading() },
                { e ->
                    val withError = e != null
                    // Unwrap execution failures and map them to API errors where possible
                    val error: Throwable? = when (e) {
                        is ErrorCodeException -> e
                        is Exception -> {
                            // An ExecutionException is replaced by its cause before mapping. For
                            // example, one wrapping an IOException is mapped from that
                            // IOException. If toApiException returns null, the original exception
                            // is kept.
                            val cause = if (e is ExecutionException) e.cause ?: e else e
                            ApiErrors.toApiException(cause) ?: e
                        }
                        else -> e
                    }
                    // withError is true whenever the error callback gets a non-null throwable,
                    // even if no API mapping was found.
                    stopLoading(withError, error)
                },
                onNext = { list ->
                    fillData(refresh, list)
                    stopLoading(false, null)
                }
            )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = getString(R.string.title_blacklist)
        setTitle(title)
        userPresenter = UserPresenter(this)
        loadData(true)
    }

    override fun onCreateAdapter(refresh: Boolean, data: List<User>): SimpleDataAdapter<BlackHolder, User>? {
        return SimpleDataAdapter(
            context!!,
            data,
            object : SimpleDataAdapter.ViewHolderFactory<BlackHolder> {
                override fun createHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BlackHolder {
                    return BlackHolder(ItemBlackUserBinding.inflate(inflater, parent, false))
                }
            }
        )
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        super.stopLoading(withError, e)
        // hasAdapter is checked first so the adapter property is not read before onCreateAdapter
        // has built it.
        if (hasAdapter && !adapter.isEmpty) {
            tipOnce.run()
        }
    }

    private fun removeBlack(who: User, position: Int) {
        userPresenter.modifyBlackList(who.id, false)
        // The row is removed from the list right away, without waiting for the presenter's
        // blacklist change to finish.
        adapter.removeItemAt(position)
    }

    inner class BlackHolder(binding: ItemBlackUserBinding) :
        SimpleDatabindingHolder<User, ItemBlackUserBinding>(binding), View.OnLongClickListener, View.OnClickListener {

        init {
            itemView.setOnLongClickListener(this)
            binding.avatar.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val pos = adapterPosition
            // -1 means the holder has no adapter position, for example while its row is being
            // removed.
            if (pos == -1) return

            val item = binding.model ?: return
            Intents.showUserInfo(context, item.uid)
        }

        override fun onLongClick(v: View?): Boolean {
            val pos = adapterPosition
            if (pos == -1) return false

            val item = binding.model ?: return false
            if (v != null) {
                // Popup anchored to the bottom-right of the long-pressed view
                val popup = PopupMenu(v.context, v, Gravity.BOTTOM or Gravity.RIGHT)
                popup.inflate(R.menu.menu_black_opt)
                popup.setOnMenuItemClickListener { menuItem ->
                    if (menuItem.itemId == R.id.delete) {
                        // pos is the position captured when the long press happened, not when the
                        // menu item is chosen.
                        removeBlack(item, pos)
                    }
                    true
                }
                popup.show()
            }
            // The long press counts as handled even when no popup is shown because v is null.
            return true
        }

        override fun bind(item: User, position: Int) {
            binding.model = item
            // Applies the binding now rather than on the next frame, so a recycled row does not
            // briefly show the previous user.
            binding.executePendingBindings()
        }
    }
}
