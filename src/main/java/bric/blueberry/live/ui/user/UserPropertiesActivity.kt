/*
 * Opens the profile screen. A user with a gender set gets UserPropertyFragment with a
 * UserModifyPresenter, and anyone else gets UserCompleteFragment. The activity owns a GalleryGo2
 * that is built on first use and tied to its lifecycle, and it forwards activity results to it so
 * picked and cropped avatars reach the gallery.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui.user.sum.UserCompleteFragment
import bric.blueberry.live.ui2.GalleryGo2
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the editing of one's own profile (or, for a user with no gender yet, the basic profile), and the picture picker and cropper of its avatar
 * (GalleryGo2, which gets their results from here).
 */
class UserPropertiesActivity : SingleFragmentActivity<MajorFragment>(), GalleryGo2.GalleryGoProvider {

    /**
     * Lazy, so the gallery and its lifecycle binding are made only once, the first time anything
     * asks for it.
     */
    override val gallery: GalleryGo2 by lazy { GalleryGo2(this).also { it.bindLifecycle(lifecycle) } }

    /** A user with no gender yet completes the basic profile first (PrepareFragment sends them here). */
    override fun createFragment(): MajorFragment =
            if ((UserManager.getCurrentUser()?.gender ?: 0) > 0) UserPropertyFragment().also { UserModifyPresenter(it) }
            else UserCompleteFragment()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the gallery as well, whatever its request code.
        gallery.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use UserPropertiesActivity.start(context).
         */
        @JvmStatic fun start(context: Context) {
            val intent = context.intentFor<UserPropertiesActivity>()
            // Starting an activity from a non-Activity context needs NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
