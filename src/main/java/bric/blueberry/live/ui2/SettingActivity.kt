/*
 * A container activity that sets its own window background color and shows SettingFragment
 * whenever the base class provides no fragment.
 */
package bric.blueberry.live.ui2

import android.graphics.drawable.ColorDrawable
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.MajorFragment

class SettingActivity : ContainerActivity() {
    override fun beforeSetLayout(): Boolean {
        window?.setBackgroundDrawable(ColorDrawable(-855310))
        return super.beforeSetLayout()
    }

    override fun obtainFragment(): MajorFragment? {
        return super.obtainFragment() ?: SettingFragment()
    }
}
