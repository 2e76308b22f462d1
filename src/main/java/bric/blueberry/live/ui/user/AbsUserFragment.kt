/*
 * Shows a user's profile card in a dialog. A caller passes the user to setEnv, which only stores
 * it and marks content ready. The next onResume clears that flag and runs bindViews: bindUser
 * fills the avatar, name, id, follow text and badges from the stored user, and checkFollowStatus
 * then loads the user online and binds again on the main thread. onCreateRootView inflates and
 * binds the views and wires their clicks. Give, follow, direct message and call clicks go to the
 * subclass's onRelationActionClicked. InnerDialog sizes the window.
 */
package bric.blueberry.live.ui.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.widgets.UserBadgesView
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.kt.subscribeObservable
import org.jetbrains.anko.dip

abstract class AbsUserFragment : MajorDialogFragment() {
    lateinit var backgroundView: View
    lateinit var avatar: ImageView
    lateinit var name: TextView
    lateinit var badges: UserBadgesView
    lateinit var userId: TextView
    @JvmField
    var call: Button? = null
    lateinit var give: Button
    lateinit var follow: Button
    lateinit var directMsg: Button

    var targetUserIsAdmin: Boolean = false
    var targetUserIsHost: Boolean = false

    protected var user: User? = null
    protected val userPresenter: UserPresenter

    /**
     * Runs at construction, before any view exists, so the presenter's flags are set before
     * bindRelationText is first called.
     */
    init {
        userPresenter = UserPresenter(this)
        userPresenter.hideIsMe = false
        userPresenter.hideSubed = false
    }

    /**
     * A subclass's layout must still hold every id bind reads into a lateinit field; only call may
     * be missing.
     */
    protected open fun inflaterRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_user_info, container, false)
    }

    open fun bind(parent: View) {
        backgroundView = parent.findViewById(R.id.background)
        avatar = parent.findViewById(R.id.avatar)
        name = parent.findViewById(R.id.name)
        badges = parent.findViewById(R.id.badges)
        userId = parent.findViewById(R.id.user_id)
        parent.findViewById<View>(R.id.relation_panel)
        give = parent.findViewById(R.id.give)
        follow = parent.findViewById(R.id.follow)
        directMsg = parent.findViewById(R.id.direct_msg)
        call = parent.findViewById<Button>(R.id.call)
    }

    /**
     * The views are filled at the next onResume, not here, so this may be called before the view
     * is created.
     */
    open fun setEnv(user: User) {
        this.user = user
        isContentReady = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared so a later resume does not bind and fetch again unless setEnv is
        // called again.
        if (!isContentReady) {
            return
        }
        this.isContentReady = false
        bindViews()
    }

    /**
     * Does nothing while no user is set; on a failed avatar load, ic_default_avatar is shown
     * instead.
     */
    protected fun bindUser() {
        val user = this.user
        if (user != null) {
            val request = AppDep.INSTANCE.appPieces.imageLoader().load(user.avatarUrl)
            request.setErrorRes(R.drawable.ic_default_avatar)
            request.setDontAnimate()
            request.into(avatar)
            name.text = user.name
            userId.setText(getString(R.string.user_id2, user.displayId))
            follow.isEnabled = true
            userPresenter.bindRelationText(follow, user)
            badges.bind(user)
        }
    }

    /**
     * Binds the current user again, e.g. after its relation changed.
     */
    protected fun refresh() {
        bindUser()
    }

    protected open fun bindViews() {
        bindUser()
        checkFollowStatus()
    }

    protected fun checkFollowStatus() {
        // The stored user is shown first; when the online copy arrives it replaces this.user and
        // everything is bound again.
        val user = this.user ?: return
        val call = UserRepo.loadUserOnline(user.id)
        call.observeOn(AndroidSchedulers.mainThread()).subscribeObservable {
            this.user = it
            bindUser()
        }
        // Runs at once, before the online reply, which rebinds the follow text through
        // bindRelationText.
        follow.setText(R.string.follow)
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflaterRootView(inflater, container, savedInstanceState)
        if (view != null) {
            bind(view)
            avatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Needs a user from setEnv; without one, the !! throws.
                    Intents.showUserInfo(context!!, user!!.uid)
                    dismiss()
                }
            })
            give.setOnClickListener(relationClick)
            follow.setOnClickListener(relationClick)
            directMsg.setOnClickListener(relationClick)
            val call = call
            if (call != null) {
                call.setOnClickListener(relationClick)
                // Hidden by default even though its click is wired.
                call.visibility = View.GONE
            }
            // The literal is a Long because it exceeds Int.MAX_VALUE; toInt keeps the low 32 bits,
            // giving -1, opaque white in ARGB.
            val backgroundColor = 0xFFFFFFFF
            backgroundView.setBackgroundDrawable(androidx.cardview.a.h_2.a(backgroundColor.toInt(), context!!.dip(4).toFloat()))
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return InnerDialog(context, theme)
    }

    /**
     * Return true to keep the dialog open; false, or having no user, dismisses it. actionId is the
     * clicked button's view id, such as R.id.follow.
     */
    abstract fun onRelationActionClicked(actionId: Int, user: User): Boolean

    private val relationClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val user = user
            if (user == null || !onRelationActionClicked(v.id, user)) {
                dismiss()
            }
        }
    }

    private inner class InnerDialog(context: Context?, themeResId: Int) : androidx.appcompat.app.AppCompatDialog(context, themeResId) {
        /**
         * Example: at density 2, 32dp is 64px; on a 720px-wide screen the window is 720 - 128 =
         * 592px wide.
         */
        private val padding: Int = context!!.dip(32)

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val window = this.window
            if (window != null) {
                // Clears the window's own background so only the layout's backgroundView drawable
                // shows. The -2 height is WRAP_CONTENT.
                window.setBackgroundDrawable(null)
                window.setLayout(ScreenLayout.getScreenWidth() - padding * 2, -2)
            }
        }
    }

    companion object
}
