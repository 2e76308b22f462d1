/*
 * Shows a floating card for a live room the user has left, pinned to the bottom-right of a host
 * view group, and removes it when that room is entered again or on unsubscribe. subscribe()
 * listens on RxBus for RoomLeaveEvent, which records the room and shows the card, and for
 * RoomEnterEvent, which dismisses the card if the entered room is the recorded one. It also shows
 * the card at once when RoomState already has a current room. The inner Holder inflates once,
 * binds room and owner data, and sends taps to RoomState to reopen or exit the current room.
 */
package bric.blueberry.live.ui2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.event.RoomEnterEvent
import bric.blueberry.live.event.RoomLeaveEvent
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.ui.lives.RoomState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.dip
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

class LiveIndicator(private val host: ViewGroup) : BasePresenter {

    /**
     * Created lazily by ensureView and kept across dismiss and show cycles, so the layout is
     * inflated at most once per indicator.
     */
    private var holder: Holder? = null
    /**
     * Dismiss does not clear this, so an enter event for the same room still matches it later.
     */
    private var inRoom: LiveRoom? = null

    private val context: Context
        get() = host.context

    /**
     * Holds both bus subscriptions while subscribed; null after unsubscribe.
     */
    private var buses: CompositeDisposable? = null

    private fun ensureView() {
        if (holder == null) {
            // Passing host as root with attachToRoot false gives the view layout params from host,
            // which is what lets the FrameLayout.LayoutParams cast below succeed.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_live_indicator, host, false)
            holder = Holder(view)
        }
    }

    fun show() {
        ensureView()

        holder?.let {
            if (!it.isAttached) {
                // For a host that is not a FrameLayout the holder is still bound but never added,
                // so nothing appears.
                if (host is FrameLayout) {
                    val params = it.itemView.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                    params.bottomMargin = context.dip(64)
                    params.rightMargin = ScreenLayout.dividerWidth

                    host.addView(it.itemView)
                }
            }

            // Runs on every show, including when already attached, and starts a new owner lookup
            // each time.
            it.bind(inRoom)
        }
    }

    fun dismiss() {
        val holder = holder ?: return

        if (!holder.isAttached) {
            return
        }

        // Clears avatar and texts before detaching; the next show rebinds them.
        holder.bind(null)

        holder.itemView.removeFromParent()
    }

    override fun subscribe() {
        // Drops any earlier subscriptions first, so a second subscribe call does not handle each
        // event twice.
        buses.disposeIfActive()
        buses = RxBus.newDisposables()

        RxBus.default.asFlowableOfType(RoomLeaveEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {
                    inRoom = it.room
                    show()
                }.addTo(buses)

        RxBus.default.asFlowableOfType(RoomEnterEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {
                    // if the jumped room is just the in room, dismiss this indicator
                    if (inRoom == it.room) {
                        dismiss()
                    }
                }.addTo(buses)

        // Shows the card right away when RoomState already reports a room.
        val room = RoomState.currentRoom
        if (room != null) {
            inRoom = room
            show()
        }
    }

    override fun unsubscribe() {
        buses.disposeIfActive()
        buses = null

        // Detaches the card but keeps holder and inRoom.
        dismiss()
    }

    private inner class Holder(val itemView: View) : View.OnClickListener {

        val avatar: ImageView = itemView.findViewById(R.id.cover)
        val title: TextView = itemView.findViewById(R.id.title)
        val user: TextView = itemView.findViewById(R.id.user)
        val close: View = itemView.findViewById(R.id.close)

        init {
            itemView.setOnClickListener(this)
            close.setOnClickListener(this)
        }

        fun bind(room: LiveRoom?) {
            if (room != null) {
                title.text = room.name

                // The title is set at once; the owner arrives on the main thread, is stored on
                // room.host and fills avatar and name.
                UserRepo.getUser(room.ownerId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeObservable {
                            room.host = it
                            bindUser(it)

                            // A room with a null or empty name shows a blank title until the owner
                            // loads, then its displayName.
                            if (room.name.isNullOrEmpty()) {
                                title.text = room.displayName
                            }
                        }
            } else {
                avatar.setImageDrawable(null)

                title.text = ""
                user.setText(null)
            }

        }

        private fun bindUser(user: User) {
            // about avatar
            val request = AppDep.instance.imageRequests()
                    .load(user.avatarUrl)
            // A failed avatar load shows the default light avatar.
            request.setErrorRes(R.drawable.ic_default_avatar_light)
            request.setDontAnimate()
            request.into(avatar)

            this.user.text = user.name
        }

        /**
         * True for any parent, not only host.
         */
        val isAttached: Boolean
            get() = itemView.getParent() != null

        /**
         * A tap on the card reopens the current room; a tap on close asks RoomState to exit it.
         */
        override fun onClick(v: View?) {
            if (v == itemView) {
                RoomState.showCurrentRoom(context)
            } else if (v == close) {
                RoomState.reqExitCurrentRoom(null)
            }
        }
    }

}
