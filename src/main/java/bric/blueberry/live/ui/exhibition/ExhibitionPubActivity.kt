/*
 * A single-fragment host that also provides the GalleryGo2 its fragment reaches through
 * GalleryGoProvider.
 */
package bric.blueberry.live.ui.exhibition

import android.content.Intent
import bric.blueberry.live.ui2.GalleryGo2
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * Hosts ExhibitionPublishFragment and the media picker its add cell opens (GalleryGo2, which gets
 * the picker's results from here).
 */
class ExhibitionPubActivity : SingleFragmentActivity<ExhibitionPublishFragment>(), GalleryGo2.GalleryGoProvider {

    /**
     * Created lazily on first use and tied to this activity's lifecycle when it is created.
     */
    override val gallery: GalleryGo2 by lazy { GalleryGo2(this).also { it.bindLifecycle(lifecycle) } }

    override fun createFragment(): ExhibitionPublishFragment {
        return ExhibitionPublishFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the gallery, whatever its request code.
        gallery.onActivityResult(requestCode, resultCode, data)
    }
}
