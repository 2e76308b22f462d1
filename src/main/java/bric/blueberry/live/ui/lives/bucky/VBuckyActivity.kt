/*
 * Hosts one of two fragments in the activity's placeholder container, picked at creation from the
 * user passed through DataTransport. With no user, or with the signed-in user, the settings
 * fragment is shown. For anyone else the window gets a dark status bar and background, and the
 * call type and auto-connect flag are read from the same store. The user is then put back under
 * "user" and the info pager is shown. Back presses and activity results go to whichever fragment
 * currently sits in the placeholder.
 */
package bric.blueberry.live.ui.lives.bucky

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import bric.blueberry.app.R
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserSession
import xyz.welnolix.android.base.app.ActivityFilter
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.base.app.MultiFragmentActivity
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.helper.DataTransport

@Suppress("LocalVariableName")
class VBuckyActivity : MultiFragmentActivity() {

    /**
     * Stays -1 unless an Int was passed under "callType", and it is only read in the other-user
     * branch of onCreate.
     */
    var defaultCallType: Int = -1
        private set

    /**
     * True only for an Int above zero under "autoConn": 1 gives true, while 0 or a missing value
     * leaves false.
     */
    var autoConnect: Boolean = false
        private set

    /**
     * Both fragments are created lazily and reused, so switching back and forth replaces with the
     * same instances.
     */
    private val setFragment: VSetWithMotionFragment by lazy { VSetWithMotionFragment() }

    private val infoFragment: MajorFragment by lazy { VInfoPagerFragment() }

    override fun useLightBar(): Boolean {
        return false
    }

    override fun handleBackWithFragment(current: Fragment): Boolean {
        val target = supportFragmentManager.findFragmentById(placeHolderId)
        // Back is handled here only when the placeholder fragment implements ActivityFilter and
        // accepts this activity; no fragment or another type returns false.
        return target != null && (target as? ActivityFilter)?.accepts(this) ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(placeHolderId)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        val customer = DataTransport.instance["user"] as? User

        if (customer == null || UserSession.isSelf(customer)) {
            showSetting()
        } else {
            StatusBarUtil.removeLightBar(this)
            window?.also { window ->
                val color = resources.getColor(R.color.windowBackgroundDark)
                StatusBarUtil.changeStatusBarColor(window, color)
                window.setBackgroundDrawable(ColorDrawable(color))
            }

            (DataTransport.instance["callType"] as? Int)?.also { defaultCallType = it }
            (DataTransport.instance["autoConn"] as? Int)?.also { autoConnect = it > 0 }
            // The user is stored again before showInfo commits its transaction.
            DataTransport.instance.put("user", customer)
            showInfo()
        }
    }


    /**
     * replace removes whatever fragment is in the placeholder, and commit schedules the swap
     * rather than running it at once.
     */
    fun showInfo() {
        supportFragmentManager
            .beginTransaction()
            .replace(placeHolderId, infoFragment)
            .commit()
    }

    fun showSetting() {
        supportFragmentManager
            .beginTransaction()
            .replace(placeHolderId, setFragment)
            .commit()
    }
}
