/*
 * Activity base that publishes each lifecycle callback as an ActivityEvent into a BehaviorSubject,
 * so Rx streams composed with bindUntilEvent or bindUntilDestroy complete at the chosen event.
 * While BaseActivity's onCreate runs, onRestore registers a local-broadcast receiver for the
 * close-all action and applies a light status bar. sendCloseAllBroadcast reaches every registered
 * instance, which calls onCloseAllActivity. The receiver is unregistered in onDestroy. The toolbar
 * home item is routed to closeActivity.
 */
package xyz.welnolix.android.base.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

/**
 * 提供生命周期感知的 Activity
 */
abstract class LifecycleActivity : BaseActivity() {
    private var closeAllReceiver: CloseAllReceiver? = null
    /**
     * BehaviorSubject hands the latest event to each new subscriber, so binding to DESTROY after
     * it was emitted ends the stream at once.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()
    val contextProvider: CoroutineContextProvider = CoroutineContextProvider(this)

    val scope: CoroutineScope
        get() = contextProvider.scope

    /**
     * 使用 ActivityEvent 进行生命周期绑定。
     */
    fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event)
    }

    /**
     * 使用 ActivityEvent 进行生命周期绑定。
     */
    fun <T> bindUntilDestroy(): LifecycleTransformer<T> {
        return this.bindUntilEvent(ActivityEvent.DESTROY)
    }

    open fun closeActivity() {
        finish()
    }

    open fun onHomeMenuSelected() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CREATE is emitted only after super.onCreate has already run onRestore and initViews, so
        // streams bound in those methods see no event until here.
        lifecycleSubject.onNext(ActivityEvent.CREATE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onHomeMenuSelected()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Teardown events are emitted before super and startup events after it, so bound streams
        // stop while the activity is still in the state they ran in.
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    /**
     * 显示浅色状态栏
     */
    protected open fun showLightStatusBar() {
        showLightBar()
    }



    /**
     * The broadcast is sent through LocalBroadcastManager, so it stays in this process and also
     * reaches the sender's own receiver.
     */
    fun sendCloseAllBroadcast(requestCode: Int, closeLevel: Int) {
        val intent = Intent(ACTION_CLOSE_ALL_ACTIVITY)
        intent.putExtra("requestCode", requestCode)
        intent.putExtra("closeLevel", closeLevel)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * 处理所有Activity全关闭广播消息
     */
    protected open fun onCloseAllActivity(requestCode: Int, closeLevel: Int) {
        // A closeLevel of 0 or below leaves this activity open; requestCode is ignored here and
        // left for overrides.
        if (closeLevel >= 1) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Removes the support-library fragment entries after super has written them, so a
        // re-created activity finds no saved fragments to restore.
        outState.remove("android:support:fragments")
        outState.remove("android:support:next_request_index")
        outState.remove("android:support:request_indicies")
        outState.remove("android:support:request_fragment_who")
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
        if (null != closeAllReceiver) {
            try {
                LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(closeAllReceiver!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    protected override fun onRestore(savedInstanceState: Bundle?) {
        super.onRestore(savedInstanceState)
        try {
            // This runs from BaseActivity.onCreate before checkAccess, so the receiver is
            // registered even for an activity that then exits.
            closeAllReceiver = CloseAllReceiver(this)
            val filter = IntentFilter(ACTION_CLOSE_ALL_ACTIVITY)
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(closeAllReceiver!!, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showLightStatusBar()
    }

    private class CloseAllReceiver : BroadcastReceiver {
        private val activityRef: WeakReference<LifecycleActivity>

        internal constructor(activity: LifecycleActivity) {
            this.activityRef = WeakReference(activity)
        }

        override fun onReceive(context: Context, intent: Intent?) {
            // The weak reference keeps the registered receiver from holding the activity; once the
            // activity has been collected, broadcasts are ignored.
            val activity = activityRef.get() ?: return
            if (null != intent && ACTION_CLOSE_ALL_ACTIVITY == intent.action) {
                // Missing extras default to 0, which the default onCloseAllActivity treats as
                // leaving the activity open.
                val closeLevel = intent.getIntExtra("closeLevel", 0)
                val requestCode = intent.getIntExtra("requestCode", 0)
                activity.onCloseAllActivity(requestCode, closeLevel)
            }
        }
    }

    companion object {

        const val ACTION_CLOSE_ALL_ACTIVITY = "xy.xinyi.android.CLOSE_ALL_ACTIVITY"
    }

}
