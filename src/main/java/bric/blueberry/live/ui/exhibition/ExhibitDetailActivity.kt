/*
 * The choice is made once, when the host creates its fragment. Only a Boolean true under is_video
 * picks the video page; a missing key or any other value gives the image pager.
 */
package bric.blueberry.live.ui.exhibition

import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity
import xyz.welnolix.android.helper.DataTransport

/**
 * One exhibit full screen: the video page when DataTransport's "is_video" is true, the image
 * pager otherwise. Both pages read the exhibit from DataTransport ("exhibit", "index").
 */
class ExhibitDetailActivity : SingleFragmentActivity<MajorFragment>() {

    override fun createFragment(): MajorFragment {
        return if (DataTransport.getInstance()["is_video"] == true) {
            ExhibitVideoDetailFragment()
        } else {
            ExhibitDetailFragment()
        }
    }
}
