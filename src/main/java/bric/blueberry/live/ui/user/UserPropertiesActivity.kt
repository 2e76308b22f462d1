package bric.blueberry.live.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the editing of one's own profile.
 */
class UserPropertiesActivity : SingleFragmentActivity<MajorFragment>() {
    override fun createFragment(): MajorFragment = UserPropertyFragment().also { UserModifyPresenter(it) }

    companion object {
        @JvmStatic fun start(context: Context) {
            val intent = context.intentFor<UserPropertiesActivity>()
            // Starting an activity from a non-Activity context needs NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
