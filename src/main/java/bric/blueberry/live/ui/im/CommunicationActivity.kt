/*
 * Hosts CommunicationFragment as a single-fragment screen and provides its GalleryGo2. The gallery
 * is created lazily, on first use, and bound to the activity's lifecycle. Every activity result is
 * passed to super and then forwarded to it.
 */
package bric.blueberry.live.ui.im

import android.content.Intent
import bric.blueberry.live.ui2.GalleryGo2
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * The one-to-one chat screen: hosts CommunicationFragment, which takes the peer from
 * DataTransport ("userId", put before the start), and the picture picker its photo button opens
 * (GalleryGo2, which gets the picker's results from here).
 */
class CommunicationActivity : SingleFragmentActivity<CommunicationFragment>(), GalleryGo2.GalleryGoProvider {

    override val gallery: GalleryGo2 by lazy { GalleryGo2(this).also { it.bindLifecycle(lifecycle) } }

    override fun createFragment(): CommunicationFragment {
        return CommunicationFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after super, so every result reaches the gallery whatever its request code.
        gallery.onActivityResult(requestCode, resultCode, data)
    }
}
