/*
 * Hosts a live room screen. On creation it reads a pending RoomRole and a mic flag from
 * DataTransport, and closes with a toast if the role is missing. Otherwise it builds the DI
 * component from that role and attaches LiveRoomFragment with a view chosen by room type. Back
 * presses and goback go to the fragment first, and provideComponent hands out the component, which
 * is only assigned once onCreate passes the role check.
 */
package bric.blueberry.live.ui.lives

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import bric.blueberry.app.R
import bric.blueberry.live.di.LiveComponentImpl as DaggerLivePendingComponent
import bric.blueberry.live.di.LiveProvider as LivePendingComponent
import bric.blueberry.live.di.PendingJoinHolder
import bric.blueberry.live.live.RoomRole
import bric.blueberry.live.ui.lives.views.RoomV4 as ChatRoomV4View
import bric.blueberry.live.ui.lives.views.RoomV1
import bric.blueberry.live.ui.lives.views.RoomV8 as RoomV8View
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.StatusBarUtil
import xyz.welnolix.android.dagger.ComponentProvider
import xyz.welnolix.android.helper.DataTransport

class LiveRoomActivity : MajorActivity(), ComponentProvider<LivePendingComponent> {

    companion object

    private lateinit var component: LivePendingComponent
    /**
     * Created with the activity, so goback and handleKeyBack can query it even when onCreate
     * returned before attaching it.
     */
    private val fragment = LiveRoomFragment()
    /**
     * Set only after the fragment transaction is committed, so onDestroy skips the fragment
     * callback when onCreate returned early.
     */
    private var attached = false

    override fun goback() {
        if (!fragment.accepts(this)) {
            super.goback()
        }
    }

    override fun initLayout() {}

    /**
     * 进入直播主页面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.removeLightBar(this)
        StatusBarUtil.changeStatusBarColor(window, 0)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window?.setBackgroundDrawable(ColorDrawable(0xFF0F376C.toInt()))

        // A missing key or a value of another type both give null through the safe cast.
        val pendJoin = DataTransport.getInstance()["pendJoin"] as? RoomRole
        // An absent or non-Boolean value gives false.
        val autoUp = DataTransport.getInstance()["upMic"] as? Boolean ?: false
        if (pendJoin == null) {
            showToast(R.string.info_invalid)
            finish()
            return
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        component = DaggerLivePendingComponent.builder().setModule(PendingJoinHolder(pendJoin)).build()
        // Room type: 1 and unknown types use the default view
        val roomView = when (pendJoin.room.type) {
            1 -> RoomV8View(fragment)
            2 -> ChatRoomV4View(fragment)
            3 -> RoomV1(fragment)
            else -> RoomV8View(fragment)
        }
        fragment.roomView = roomView
        fragment.autoUp = autoUp
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "live")
            .commit()
        attached = true
        RoomState.setLastRoomUi(LiveRoomActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (attached) fragment.onResumed(this)
    }

    override fun handleKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        // True marks the key as consumed when the fragment accepts it; otherwise false reports it
        // unhandled here.
        if (fragment.accepts(this)) return true
        return false
    }

    override fun provideComponent(): LivePendingComponent = component

    override fun onCloseAllActivity(requestCode: Int, level: Int) {
        // Only level 5 and above close this screen; for example, level 4 leaves it open.
        if (level >= 5) {
            finish()
        }
    }
}
