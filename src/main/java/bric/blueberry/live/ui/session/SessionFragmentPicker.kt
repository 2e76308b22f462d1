/*
 * Chooses the call-screen fragment from a session object stored in DataTransport under "sess", and
 * answers several feature switches with fixed values.
 */
package bric.blueberry.live.ui.session

import bric.blueberry.live.live.DefaultEnterProvider
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment
import bric.blueberry.live.ui.lives.vi.room.experience.ChatAudioFragment as ExperienceFragment
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.helper.DataTransport

class SessionFragmentPicker : DefaultEnterProvider() {

    override
    fun provideCallFragment(activity: MajorActivity): MajorFragment {
        val o = DataTransport.getInstance().get("sess")
        val c = o as? CallManager.Session
        if (c!=null) {
            // Puts the session back under the same key after reading it.
            DataTransport.getInstance().put("sess", c)
            // subType 1 selects ChatVFragment; any other subType, or a missing or non-session
            // value, selects ExperienceFragment.
            return if (c.subType == 1) {
                ChatVFragment()
            } else {
                ExperienceFragment()
            }
        }

        return ExperienceFragment()
    }

    override val bba: Boolean = true

    override fun loginEnable(type: String): Boolean {
        // The login types "email" and "region" are disabled, and every other type is enabled.
        return when(type) {
            "email", "region" -> false
            else -> true
        }
    }

    override fun isCenterTabEnabled(tab: Int): Boolean {
        return when(tab) {
            // Only center tab 2 is disabled.
            2 -> false
            else -> true
        }
    }

    override fun isSnsEnabled(sns: Int): Boolean {
        return when(sns) {
            // Only sns value 1 is disabled.
            1 -> false
            else -> true
        }
    }
}
