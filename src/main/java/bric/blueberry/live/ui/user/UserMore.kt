/*
 * Builds the popup menu shown for another user and loads a few tags to show on their profile.
 * showMore inflates the menu, can add a blacklist entry, and sends clicks to UserPresenter to
 * report or blacklist the user. bindUserTags reads tags from the comments API and falls back to
 * the user repository. It then wraps up to three shuffled tag names in an adapter that draws each
 * one on a rounded background.
 */
package bric.blueberry.live.ui.user

import android.view.View
import androidx.appcompat.widget.PopupMenu
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.RankedItem
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.widgets.TagCloudLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.jetbrains.anko.withAlpha
import kotlinx.coroutines.rx2.awaitFirst
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable as ShapeBackground

class UserMore(private val userPresenter: UserPresenter = UserPresenter()) {

    /**
     * When true, showMore adds a blacklist item to the inflated menu; the flag is read each time a
     * menu is built.
     */
    var blackList = false

    fun showMore(anchor: View?, user: User?, reason: String, content: String?) {
        // Without an anchor there is nothing to attach the popup to, so no menu is shown.
        anchor ?: return
        val menu = PopupMenu(anchor.context, anchor)
        menu.inflate(R.menu.menu_user_more)
        if (blackList) {
            menu.menu.add(
                0,
                R.id.blacklist,
                0,
                AppDep.getString2(R.string.btn_add_blacklist)
            )
        }
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Reporting needs a LifecycleActivity for its fragment manager; from any other
                // context this item does nothing.
                R.id.report -> {
                    (anchor.context as? LifecycleActivity)?.let {
                        ReportingFragment.newDialogInstance(object : ReportingFragment.OnCommitCallback {
                            override fun onCommit(sequence: CharSequence): Boolean {
                                // The presenter gets the caller's reason joined to the typed text
                                // with "::", so reason "profile" and text "spam" give
                                // "profile::spam".
                                userPresenter.reportUser(
                                    user = user,
                                    reason = "$reason::${sequence}",
                                    content = content
                                )
                                return true
                            }
                        }).show(
                            it.supportFragmentManager,
                            "reportingDialog"
                        )
                    }
                }
                R.id.blacklist -> {
                    // With a null user the blacklist item does nothing; otherwise the user's id is
                    // passed to the presenter with true.
                    user?.run {
                        userPresenter.modifyBlackList(id, true)
                    }
                }
            }
            // Every click is reported as handled, including item ids not matched above.
            true
        }
        menu.show()
    }


    suspend fun bindUserTags(uid: Int): TagCloudLayout.Adapter? {
        var tags: MutableList<RankedItem>? = null
        try {
            // Errors from both sources are swallowed: a failed comments call falls through to the
            // repository, and if both fail the method returns null.
            val user = AppDep.appc2.liveApi.getComments(uid).awaitFirst()
            tags = user.rows?.toMutableList()
        } catch (e: Exception) {
        }
        // The repository is asked only when the first call threw or gave null rows; an empty list
        // from the first call is kept and leads to the null return.
        if (tags == null) {
            try {
                val user = UserRepo.getUser(uid).awaitFirst()
                tags = user.tags?.toMutableList()
            } catch (e: Exception) {
            }
        }
        if (tags.isNullOrEmpty()) {
            return null
        }
        // randomize the order before picking the first tags
        withContext(Dispatchers.Main) {
            tags!!.shuffle()
        }
        // At most three tags are kept, so five shuffled tags become the first three of the
        // shuffle.
        if (tags!!.size > 3) {
            tags = tags!!.subList(0, 3)
        }
        val adapter = UserTagAdapter(tags!!.map { it.name })
        return adapter
    }

    class UserTagAdapter(texts: List<String>) : TagCloudLayout.TextAdapter(texts) {

        /**
         * After the default text binding, each tag gets a rounded white background with alpha 47.
         */
        override fun bindView(i: Int, itemView: View) {
            super.bindView(i, itemView)
            val bg = ShapeBackground(null, 0xFFFFFFFF.toInt().withAlpha(47))
            bg.setRounded(true)
            itemView.background = bg
        }
    }
}
