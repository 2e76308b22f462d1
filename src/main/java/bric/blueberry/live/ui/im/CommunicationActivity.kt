package bric.blueberry.live.ui.im

import xyz.welnolix.android.base.app.viewmodel.SingleFragmentActivity

/**
 * The one-to-one chat screen: hosts CommunicationFragment, which takes the peer from
 * DataTransport ("userId", put before the start).
 */
class CommunicationActivity : SingleFragmentActivity<CommunicationFragment>() {

    override fun createFragment(): CommunicationFragment {
        return CommunicationFragment()
    }
}
