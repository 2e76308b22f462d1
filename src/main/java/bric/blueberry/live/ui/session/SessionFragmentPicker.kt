package bric.blueberry.live.ui.session

import bric.blueberry.live.live.DefaultEnterProvider
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment
import bric.blueberry.live.ui.lives.injection.ctrl.experience.ExperienceFragment
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.RxLifecycleFragment
import xyz.welnolix.android.helper.DataTransport

/**
 * Picks the call screen from the session stored under "sess", and switches some default features
 * off.
 */
class SessionFragmentPicker : DefaultEnterProvider() {

    override
    fun provideCallFragment(activity: LifecycleActivity): RxLifecycleFragment {
        val o = DataTransport.getInstance().get("sess")
        val c = o as? CallManager.Session
        if (c!=null) {
            // Writes the session back under "sess" before choosing the fragment.
            DataTransport.getInstance().put("sess", c)
            // subType 1 gets ChatVFragment; any other subType gets ExperienceFragment.
            return if (c.subType == 1) {
                ChatVFragment()
            } else {
                ExperienceFragment()
            }
        }

        // No value under "sess", or a value that is not a CallManager.Session, also gets
        // ExperienceFragment.
        return ExperienceFragment()
    }

    override fun isBba(): Boolean = true

    override fun isDefaultFeatureEnabled(feature: Int): Boolean {
        return super.isDefaultFeatureEnabled(feature)
    }

    override fun isCredentialTypeEnabled(type: String): Boolean {
        // Only "email" and "region" are turned off; every other type string is enabled.
        return when(type) {
            "email", "region" -> false
            else -> true
        }
    }

    override fun isCenterTabEnabled(tab: Int): Boolean {
        return when(tab) {
            2 -> false
            else -> true
        }
    }

    override fun isSnsEnabled(sns: Int): Boolean {
        return when(sns) {
            1 -> false
            else -> true
        }
    }
}
