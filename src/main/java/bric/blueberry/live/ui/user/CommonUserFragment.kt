/*
 * Shows another user's profile as a dialog fragment and handles the relation buttons on it. The
 * companion's newInstance decides whether to open it: for the signed-in user it opens the
 * user-info screen instead, and it refuses a second copy while one tagged "userInfo" exists.
 * Follow changes go through userPresenter. Gift and direct-message actions hand the user id to
 * CommunicationActivity through the shared DataTransport store before starting it.
 */
package bric.blueberry.live.ui.user

import android.view.View
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.im.CommunicationActivity
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.helper.DataTransport

class CommonUserFragment : AbsUserFragment() {

    private var hasCall = false

    override fun bindViews() {
        super.bindViews()
        // The call button is shown only when newInstance was asked for it; otherwise it is removed
        // from layout.
        if(hasCall){
            call?.visibility = View.VISIBLE
        }else{
            call?.visibility = View.GONE
        }
    }

    override fun onRelationActionClicked(actionId: Int, user: User): Boolean {
        when (actionId) {
            R.id.follow -> {
                // After a follow change the dialog refreshes, and closes only when the callback's
                // third argument is true.
                userPresenter.changeFollow(user){
                    _,holder,follow->
                    refresh()
                    if(follow){
                        dismiss()
                    }
                }
                // Only the follow action returns true; every other case falls through to false.
                return true
            }

            R.id.give -> {
                val data = DataTransport.getInstance()
                // The id is stored twice here: as a string under "userId" and as the raw id under
                // "giftTo".
                data.put("userId", user.id.toString())
                data.put("giftTo",user.id)
                // If the fragment has no context, no activity starts, but the values above stay in
                // DataTransport.
                context?.let { it.startActivity(it.intentFor<CommunicationActivity>()) }
            }
            R.id.direct_msg  ->{
                val data = DataTransport.getInstance()
                data.put("userId", user.id.toString())
                context?.let { it.startActivity(it.intentFor<CommunicationActivity>()) }
            }
            R.id.call -> {
                CallManager.makeCall(user.id, "[ph10298]","0")
            }
        }

        return false
    }

    companion object {

        fun newInstance(user: User, fm: FragmentManager, hasCall:Boolean = false): CommonUserFragment? {
            if (UserSession.SessionHolder.isSelf(user)) {
                Intents.showUserInfo(AppDep.appc.context, user.uid)
            } else {
                // Returns null and shows nothing when the dialog is already present, so repeated
                // taps don't stack dialogs.
                if (fm.findFragmentByTag("userInfo") != null) return null
                val fragment = CommonUserFragment()
                // Both fields are set before show(), which adds the fragment under the tag checked
                // above.
                fragment.hasCall = hasCall
                fragment.setEnv(user)
                fragment.show(fm, "userInfo")
                return fragment
            }
            return null
        }
    }
}
