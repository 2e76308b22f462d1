/*
 * Tracks the joined live room and a room waiting to be joined, and starts the room screen. If
 * another room is joined, joinRoom keeps the join pending and posts an exit request. onRoomExit
 * resumes the join once that room's exit is reported. Otherwise the screen starts at once. The
 * joined room is mirrored into liveCurrentRoom for observers.
 */
package bric.blueberry.live.ui.lives

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import bric.blueberry.live.AppDep
import bric.blueberry.live.event.RoomFailureEvent
import bric.blueberry.live.event.RoomHolder
import bric.blueberry.live.live.RoomRole as PendingJoin
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.repo.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.RxBus

/**
 * 进入房间的全局状态
 */
object RoomState {
    /**
     * 请求进入房间
     *
     * [context] 为空时使用应用上下文
     */
    fun joinRoom(context: Context?, room: LiveRoom) {
        // The role is "host" when the session user owns the room and "guest" otherwise. Each call
        // replaces any earlier pending join.
        val host = UserSession.isHost(room.ownerId)
        val role = if (host) "host" else "guest"
        pending = PendingJoin(room, role)
        // Re-entering the room already joined, or joining with no room, goes straight to
        // innerJoin.
        if (joinedRoom != null && !isInSameRoom(room)) {
            reqExitCurrentRoom(room)
        } else {
            innerJoin(context)
        }
    }

    val liveCurrentRoom = MutableLiveData<LiveRoom>()

    // 等待加入的房间
    private var pending: PendingJoin? = null

    // 当前已加入的房间
    private var joinedRoom: LiveRoom? = null
        set(value) {
            // MutableLiveData.setValue must run on the main thread, so every assignment to
            // joinedRoom must too.
            field = value
            liveCurrentRoom.value = value
        }

    // 上一个房间相关的UI界面
    private var uiClass: Class<*>? = null

    val currentRoom: LiveRoom?
        get() = joinedRoom

    /**
     * 是否在房间中且上一个界面不是 [LiveRoomActivity]
     */
    val inChatRoom: Boolean
        get() = inRoom && uiClass != null && uiClass != LiveRoomActivity::class.java

    val inRoom: Boolean
        get() = currentRoom != null

    private fun innerJoin(context: Context?) {
        if (pending != null) {
            val role = pending
            pending = null
            // The pending join is cleared before it is handed over under "pendJoin", so a second
            // call starts nothing.
            DataTransport.getInstance().put("pendJoin", role!!)
            val context2 = context
                ?: AppDep.appc.context
            GlobalScope.launch(Dispatchers.Default) {
                val intent = Intent(context2, LiveRoomActivity::class.java)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // and only that path waits 1000 ms.
                if (context2 !is Activity) { // 非Activity上下文需要新任务
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    delay(1000) // 只针对 NEW_TASK 任务
                }
                context2.startActivity(intent)
            }
        }
    }

    private fun isInSameRoom(room: LiveRoom): Boolean {
        val rid = room.roomId
        val current = joinedRoom
        return current != null && rid == current.roomId
    }

    /**
     * 请求退出当前房间
     */
    fun reqExitCurrentRoom(root: LiveRoom?) {
        if (root != null) {
            // joinRoom passes the room being entered, not the current one. A null room posts
            // RoomFailureEvent(null) instead.
            RxBus.getDefault().post(RoomHolder(root))
        } else {
            RxBus.getDefault().post(RoomFailureEvent(null))
        }
    }

    /**
     * 显示当前房间的界面
     */
    fun showCurrentRoom(context: Context?): Boolean {
        if (currentRoom == null) return false
        val context2 = context
            ?: AppDep.appc.context
        // Reopens the last recorded room UI, or LiveRoomActivity when none is set.
        var activity = uiClass
        if (activity == null) activity = LiveRoomActivity::class.java
        val intent = Intent(context2, activity)
        if (context2 !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context2.startActivity(intent)
        return true
    }

    /**
     * 收到房间加入成功
     */
    @Synchronized
    internal fun onRoomJoined(room: LiveRoom) {
        joinedRoom = room
    }

    fun clearPending() {
        // Dropping the pending join keeps a later onRoomExit from starting it.
        if (pending != null) pending = null
    }

    /**
     * 收到房间退出成功事件
     */
    @Synchronized
    internal fun onRoomExit(room: LiveRoom) {
        val current = joinedRoom
        // An exit report for a different room leaves joinedRoom set, so no pending join is
        // resumed.
        if (current != null && current.roomId == room.roomId) {
            joinedRoom = null
        }
        // 有等待加入的房间时继续加入
        if (joinedRoom == null && pending != null) {
            // A null context makes innerJoin use the app context, which takes the NEW_TASK branch
            // and its delay unless that context is an Activity.
            innerJoin(null)
        }
    }

    /**
     * 记录上一个房间相关的界面
     */
    fun setLastRoomUi(activityClass: Class<*>?) {
        // Null makes showCurrentRoom fall back to LiveRoomActivity and makes inChatRoom false.
        uiClass = activityClass
    }
}
