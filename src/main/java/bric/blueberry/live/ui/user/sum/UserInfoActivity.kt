/*
 * Builds the single UserInfoFragment, first copying the id into the intent when DataTransport
 * holds one.
 */
package bric.blueberry.live.ui.user.sum

import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity
import xyz.welnolix.android.helper.DataTransport

/**
 * Hosts someone's profile. Intents.showUserInfo hands the user id over through DataTransport
 * under "userId"; it is kept in the intent so a recreated activity still has it.
 */
class UserInfoActivity : SingleFragmentActivity<MajorFragment>() {
    override fun createFragment(): MajorFragment {
        (DataTransport.instance["userId"] as? Int)?.let { intent.putExtra(UserInfoFragment.ARG_USER_ID, it) }
        // The id is read from the intent rather than DataTransport; with neither set it is 0, and
        // the fragment then closes the activity.
        return UserInfoFragment.newInstance(intent.getIntExtra(UserInfoFragment.ARG_USER_ID, 0))
    }
}
