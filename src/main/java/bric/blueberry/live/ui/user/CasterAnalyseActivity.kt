/*
 * Shows a list of users in one container fragment and picks its presenter and title from a "type"
 * value in DataTransport: 289 means new users, and any other value means recharged (VIP) users.
 * initViews sets up the toolbar and a button that starts hidden; updateAllHello reveals it.
 * Clicking the button runs the list fragment's sayAll in a background coroutine. When the count is
 * positive, it shows a toast on the main thread, with wording chosen by cateType.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import bric.blueberry.app.R
import bric.blueberry.live.ui.caster.CasterUserListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.RxLifecycleFragment
import xyz.welnolix.android.base.view.shape.RoundShapeDrawable as RoundedBackground
import xyz.welnolix.android.helper.DataTransport

class CasterAnalyseActivity : ContainerActivity() {

    private lateinit var titleBar: Toolbar
    private lateinit var sayHello: View

    override val placeHolderId: Int = R.id.container

    /**
     * Stays 331 unless obtainFragment receives type 289; onClick compares it with 289 to pick the
     * toast text.
     */
    private var cateType = 331

    companion object {}

    override fun initViews() {
        setContentView(R.layout.layout_caster_analyse)
        titleBar = findViewById(R.id.titleBar)
        sayHello = findViewById(R.id.say_hello)
        sayHello.background = RoundedBackground(this, 0xFFFFD802.toInt()).apply {
            setRounded(true)
            setStrokeColor(0xFFE5BE02.toInt())
        }
        sayHello.setOnClickListener(HelloClickListener(this))
        // Starts hidden; only updateAllHello makes it visible again.
        sayHello.visibility = View.GONE
        setSupportActionBar(titleBar)
    }

    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        if (fragment is RxLifecycleFragment) {
            val view: View = fragment.getRootView() ?: return
            // Height 0 with weight 1 makes the fragment's root take the space the LinearLayout has
            // left over. Fragments without a root view yet are skipped.
            view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the contained fragment as visible to the user once the base onCreate has run.
        fragment.userVisibleHint = true
    }

    override fun obtainFragment(): RxLifecycleFragment? {
        val type = DataTransport.getInstance().get("type") as? Int
        val fragment = CasterUserListFragment()
        // A missing or non-Int "type" takes the VIP branch, like any other value. For example, 289
        // selects new users and sets cateType to 289, while 300 selects recharged users and leaves
        // cateType at 331. The presenter is built with the fragment and is not kept here.
        if (type == null || type != 289) {
            RechargedUserListPresenter(fragment)
            this.setTitle(R.string.hint_vip_users)
        } else {
            NewUsersListPresenter(fragment)
            this.setTitle(R.string.hint_new_users)
            cateType = type
        }
        return fragment
    }

    fun updateAllHello(hasNew: Boolean) {
        // Only shows the button and never hides it; passing false leaves the current state
        // unchanged.
        if (sayHello.visibility != View.VISIBLE && hasNew) {
            sayHello.visibility = View.VISIBLE
        }
    }

    private class HelloClickListener internal constructor(private val activity: CasterAnalyseActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            val fragment = activity.fragment
            if (fragment !is CasterUserListFragment) return
            // sayAll runs on the Default dispatcher, off the main thread. A count of zero or less
            // shows nothing.
            activity.scope.launch(Dispatchers.Default) {
                val count = fragment.sayAll()
                if (count > 0) {
                    // 回到主线程显示提示
                    withContext(Dispatchers.Main) {
                        val tip = activity.getString(if (activity.cateType == 289) R.string.tip_all_hello_news else R.string.tip_all_hello_vip, count.toString())
                        activity.showToast(tip)
                    }
                }
            }
            // Hides the button at once, without waiting for the launched coroutine to finish.
            activity.sayHello!!.visibility = View.GONE
        }
    }
}
