/*
 * Keeps the single IM client and reports its connection state. connect stores a ConnectionListener
 * in stateListener, then subscribe builds a client from InfoProviderHolder's config, attaches that
 * listener and sets a 19 s keepalive. Because stateListener is lateinit, calling subscribe before
 * connect has ever run throws. Keepalive, ping and user binding act on the current client and do
 * nothing when there is none.
 */
package bric.blueberry.live.service

import app.json.JsonUtil
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.connection.ConnectionListener
import bric.blueberry.live.model.repo.SessionHolder
import mbind.ChaiClient
import mbind.Mbind
import mbind.OnConnStateChangedListener
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.Logger
import java.util.HashMap
import kotlin.math.roundToLong

/**
 * 代表当前的IM状态
 */
object ChaiConnection : BasePresenter {

    private var chaiClient: ChaiClient? = null

    /**
     * Reports 1 whenever no client exists.
     */
    val connState: Int
        get() = chaiClient?.state ?: 1

    lateinit var stateListener: OnConnStateChangedListener

    override fun unsubscribe() {
        chaiClient?.apply {
            close()
            setOnConnStateChangedListener(null)
            // Clearing the field turns later ping, keepalive and bindUser calls into no-ops until
            // subscribe runs again.
            chaiClient = null
        }
    }

    /**
     * Connects with ConnectionListener as the state listener (BBServer).
     */
    fun connect() {
        stateListener = ConnectionListener()
        try {
            subscribe()
        } catch (e: LinkageError) {
            // The binding's native library isn't there: no long connection, the rest of BBServer goes on.
            Logger.get().warn("long connection unavailable: $e")
        }
    }

    fun closeClient() {
        // Unlike unsubscribe, this keeps the client reference and its listener.
        chaiClient?.close()
    }

    override fun subscribe() {
        val client = Mbind.newChaiClient(InfoProviderHolder.chaiConfig())
        chaiClient = client
        attachListener(client)
        // When app logging is off, the binding's own logging is turned down too.
        if (!Logger.isEnabled()) Mbind.mLevel(false)
    }

    /**
     * 设置心跳间隔（不小于10s），读超时为间隔的2.5倍
     */
    fun setKeepalive(l: Long) {
        // For example, 5000 becomes 10000 with a read timeout of 25000, and the default 19000
        // gives a read timeout of 47500.
        var interval = l
        if (interval < 10000) {
            interval = 10000
        }
        chaiClient?.apply {
            setKeepaliveInterval(interval)
            setReadTimeout((interval * 2.5f).roundToLong())
        }
    }

    private fun attachListener(client: ChaiClient) {
        client.setOnConnStateChangedListener(stateListener)
        setKeepalive(
            19000
        )
    }

    fun sendPing() {
        chaiClient?.ping()
    }

    /**
     * @param _room 所在房间信息，为空时上报[NO_ROOM]
     * @param _swift 不为空且不为0时一并上报
     */
    fun bindUser(_room: String?, _swift: Long?) {
        val u =
            SessionHolder.currentUser()
        // Nothing is sent when there is no current user or no client.
        if (u != null) chaiClient?.apply {
            val h = AppDep.appc2.auth()
            val params: MutableMap<String, Any> = HashMap()
            // A null or empty room becomes "[NO_ROOM]", and a swift of 0 is left out. So
            // bindUser(null, 0) sends only the room entry.
            if (_room?.isNotEmpty() == true) {
                params["room"] = _room
            } else {
                params["room"] = "[NO_ROOM]"
            }
            if (_swift != null && _swift != 0L) {
                params["swift"] = _swift
            }
            val par = JsonUtil.getInstance().toJson(params)
            // With three arguments inside apply, this calls the client's bindUser, not this
            // object's two-argument method.
            bindUser(u.id, h.token, par)
        }
    }
}
