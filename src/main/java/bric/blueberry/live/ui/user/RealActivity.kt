/*
 * The activity owns one GalleryGo2, made on first use and tied to the activity's lifecycle. Every
 * activity result is passed to it after super, so the fragment still gets its own results first.
 */
package bric.blueberry.live.ui.user

import android.content.Intent
import bric.blueberry.live.ui2.GalleryGo2
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts the real-name verification, and the picture picker its two card photos use (GalleryGo2,
 * which gets the picker's results from here).
 */
class RealActivity : SingleFragmentActivity<MajorFragment>(), GalleryGo2.GalleryGoProvider {

    override val gallery: GalleryGo2 by lazy { GalleryGo2(this).also { it.bindLifecycle(lifecycle) } }

    override fun createFragment(): MajorFragment = RealFragment()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        gallery.onActivityResult(requestCode, resultCode, data)
    }
}
