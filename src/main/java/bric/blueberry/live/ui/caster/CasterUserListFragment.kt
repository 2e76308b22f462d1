/*
 * Shows a caster's user list in which each row has a greet button that is hidden once HelloManager
 * reports that user as greeted. Two factory methods pair the fragment with either a new-users
 * presenter or a recharged-users presenter. Row clicks go through CasterUserHolder, which either
 * greets the user or opens the user's info. After each data load, fillData tells a hosting
 * CasterAnalyseActivity whether anyone is left to greet, and sayAll greets each remaining row and
 * refreshes it.
 */
package bric.blueberry.live.ui.caster

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.repo.HelloManager
import bric.blueberry.live.ui.user.CasterAnalyseActivity
import bric.blueberry.live.ui.user.NewUsersListPresenter
import bric.blueberry.live.ui.user.RechargedUserListPresenter
import bric.blueberry.live.ui.user.SimpleUserListFragment
import bric.blueberry.live.ui.user.UserListContract
import bric.blueberry.live.ui.user.UserViewHolder2
import xyz.welnolix.android.base.view.shape.ShapeDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CasterUserListFragment : SimpleUserListFragment() {

    companion object {
        /**
         * The presenter is built around the fragment but is not stored here. Only the fragment is
         * returned.
         */
        fun newInstance(): CasterUserListFragment {
            val fragment = CasterUserListFragment()
            NewUsersListPresenter(fragment)
            return fragment
        }

        fun newLoaderInstance(): CasterUserListFragment {
            val fragment = CasterUserListFragment()
            RechargedUserListPresenter(fragment)
            return fragment
        }
    }

    /**
     * Greets the user at the given position inside coroutineScope, then redraws that row so bind
     * hides its button. Nothing happens if the adapter or the item is missing.
     */
    fun sayHello(position: Int) {
        adapter?.let { adapter ->
            adapter.getItemAt(position)?.let { item ->
                coroutineScope.launch {
                    val uid = item.uid
                    HelloManager.sayHello(uid)
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun fillData(refresh: Boolean, data: MutableList<User>) {
        super.fillData(refresh, data)
        // This ends up true when any user in the loaded data is not yet greeted. For example,
        // three users with only the second one ungreeted gives true.
        var hasUser = false
        // Stops checking once one user that has not been greeted is found
        for (user in data) {
            if (hasUser) {
                break
            }
            if (!HelloManager.isSaid(user.uid)) {
                hasUser = true
            }
        }
        // Only a CasterAnalyseActivity host receives the flag.
        if (activity is CasterAnalyseActivity) {
            (activity as CasterAnalyseActivity).updateAllHello(hasUser)
        }
    }

    override fun buildAdapter(context: Context, data: MutableList<User>): UserListContract.SimpleUserAdapter? {
        return UserListContract.SimpleUserAdapter(context, data) { inflater, parent ->
            val view = inflater.inflate(R.layout.item_user_for_caster, parent, false)
            // The button background is built with one color and then given a solid fill of a
            // second color.
            CasterUserHolder(view).also { holder ->
                holder.sayHelloButton.setBackground(ShapeDrawable(context, 0xFFFFD802.toInt()).apply {
                    setSolid(true)
                    setSolidColor(0xFFE5BE02.toInt())
                })
            }
        }
    }

    private inner class CasterUserHolder(itemView: View) :
        UserViewHolder2(itemView), View.OnClickListener {

        val sayHelloButton: View

        init {
            sayHelloButton = itemView.findViewById(R.id.say_hello)
            itemView.setOnClickListener(this)
            sayHelloButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = getAdapterPosition()
            // The holder may be detached or its row removed before the click is handled. In that
            // case there is no item to act on.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            adapter?.let { adapter ->
                adapter.getItemAt(position)?.let { item ->
                    if (v == sayHelloButton) {
                        sayHello(position)
                    } else if (v == itemView) {
                        fragmentManager?.let {
                            showUserInfo(item, it)
                        }
                    }
                }
            }
        }

        override fun bind(item: User, position: Int) {
            super.bind(item, position)
            // Holders are reused, so visibility is set in both branches to avoid leaving a stale
            // state.
            if (HelloManager.isSaid(item.uid)) {
                sayHelloButton.visibility = View.GONE
            } else {
                sayHelloButton.visibility = View.VISIBLE
            }
        }
    }


    suspend fun sayAll(): Int {
        var count = 0
        // The loop runs over a snapshot of the items, so each index matches the row position that
        // is notified below.
        adapter?.items?.toList()?.forEachIndexed { index, user ->
            if (!HelloManager.isSaid(user.uid)) {
                HelloManager.sayHello(user.id)
                count++
                withContext(Dispatchers.Main) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
        return count
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
