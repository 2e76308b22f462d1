/*
 * Shows a panel of actions on one user in a live room. setEnv stores the target user, the viewer's
 * role string and an optional seat. bindViews then reads them to decide which controls are
 * enabled, visible and labelled, writing labels into a LiveUserVM from this fragment's
 * ViewModelProvider. Clicks on the four option views and relation actions from the base class are
 * passed to an ActionListener with an action id and the target user.
 */
package bric.blueberry.live.ui.lives.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.LiveUserBinding as LayoutLiveUserBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.User
import bric.blueberry.live.ui2.OptionItem
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.ui.user.AbsUserFragment

class LiveUserFragment : AbsUserFragment() {

    lateinit var binding: LayoutLiveUserBinding

    var actionListener: ActionListener? = null

    /**
     * When null, bindSeat disables the down-live and mute controls.
     */
    private var seat: SeatCtl? = null
    /**
     * Empty until setEnv runs, so the viewer counts as neither host nor admin before then.
     */
    private var myRole = ""

    private fun bindSeat() {
        val live = ViewModelProviders.of(this)[LiveUserVM::class.java]
        if (seat != null) {
            binding.downLive.root.isEnabled = true
            binding.mute.root.isEnabled = true
            // A muteState of 1 switches the option to the mic_mute_off label and the ico_f_jmai
            // icon. Any other value shows mic_mute_on with ico_f_qxjmai.
            if (seat!!.muteState == 1/*mute*/) {
                live.mute.text = getString(R.string.mic_mute_off)
                live.mute.iconRes = R.mipmap.ico_f_jmai
            } else {
                live.mute.text = getString(R.string.mic_mute_on)
                live.mute.iconRes = R.mipmap.ico_f_qxjmai
            }
        } else {
            binding.downLive.root.isEnabled = false
            binding.mute.root.isEnabled = false
            // Only the text is reset here, so the icon keeps whatever value it already had.
            live.mute.text = getString(R.string.mic_mute_on)
        }
    }

    /**
     * True only for the exact strings "host" and "guestadmin".
     */
    private val isAdmin: Boolean
        get() = myRole == "host" || myRole == "guestadmin"

    override fun onCreateRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val r = super.onCreateRootView(inflater, container, savedInstanceState)
        // Reads binding, a lateinit field assigned only in inflaterRootView, so that must already
        // have run or access throws.
        binding.downLive.root.setOnClickListener(ctrlClick)
        binding.mute.root.setOnClickListener(ctrlClick)
        binding.kickOut.root.setOnClickListener(ctrlClick)
        binding.setAdmin.root.setOnClickListener(ctrlClick)
        return r
    }

    override fun inflaterRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = LayoutLiveUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener reference once the fragment is destroyed, so later clicks notify
        // nobody.
        actionListener = null
    }

    override fun bindViews() {
        super.bindViews()
        val live = ViewModelProviders.of(this)[LiveUserVM::class.java]
        binding.setLive(live)
        // Worked case: myRole "guestadmin" viewing a host target sets isAdmin true, calls
        // bindSeat, then resets isAdmin to false. A "host" viewer keeps it true.
        if (isAdmin) {
            live.isAdmin.set(true)
            bindSeat()
            // only the host may manage other admins or the host
            if (targetUserIsAdmin || targetUserIsHost) {
                if (myRole != "host") {
                    live.isAdmin.set(false)
                }
            }
        } else {
            live.isAdmin.set(false)
        }
        // The label names the opposite of the target's current admin state, either set or cancel.
        if (!targetUserIsAdmin) {
            live.setAdmin.text = getString(R.string.btn_admin_set)
        } else {
            live.setAdmin.text = getString(R.string.btn_admin_cancel)
        }
        // Only a viewer whose role is exactly "host" sees the set-admin control.
        if (myRole == "host") {
            binding.setAdmin.root.visibility = View.VISIBLE
        } else {
            binding.setAdmin.root.visibility = View.GONE
        }
        // Flushes pending binding changes now, then marks every binding expression for
        // re-evaluation.
        binding.executePendingBindings()
        binding.invalidateAll()
    }

    fun setEnv(
            user: User,
            role: String,
            seat: SeatCtl?
    ) {
        this.user = user
        myRole = role
        this.seat = seat
        isContentReady = true
    }

    /**
     * Always returns false, whatever the listener returns.
     */
    override fun onRelationActionClicked(actionId: Int, user: User): Boolean {
        actionListener?.onUserActionSelected(actionId, user)
        return false
    }

    private val ctrlClick = View.OnClickListener { v: View ->
        view
        val targetUser = this.user
        if (targetUser != null) {
            // The action id passed on is the clicked view's id. A click is ignored while no target
            // user is set.
            actionListener?.onUserActionClicked(v.id, targetUser)
        }
    }

    companion object

    interface ActionListener {
        fun onUserActionClicked(actionId: Int, user: User): Boolean
        fun onUserActionSelected(actionId: Int, user: User): Boolean
    }


    class LiveUserVM : ViewModel() {
        /**
         * Fixes the getter name as getIsAdmin for Java and binding callers.
         */
        @get:JvmName("getIsAdmin")
        val isAdmin = ObservableBoolean(false)
        val downLive: OptionItem
        val mute: OptionItem
        val kickOut: OptionItem
        val setAdmin: OptionItem

        /**
         * Looked up from AppDep.holder on every access.
         */
        val app: Context
            get() = AppDep.holder.context

        /**
         * Each option is built from an id, a label string and an icon. Labels and icons may later
         * be replaced by the fragment.
         */
        init {
            downLive = OptionItem(
                    R.id.down_live,
                    app.getString(R.string.btn_down_mic),
                    R.mipmap.ico_f_xm
            )
            mute = OptionItem(
                    R.id.mute,
                    app.getString(R.string.btn_mute_mic),
                    R.mipmap.ico_f_jmai
            )
            kickOut = OptionItem(
                    R.id.kick_out,
                    app.getString(R.string.btn_kick_user),
                    R.mipmap.ico_f_tr
            )
            setAdmin = OptionItem(
                    R.id.set_admin,
                    app.getString(R.string.btn_admin_set),
                    R.mipmap.ico_f_zcr

            )
        }
    }

}
