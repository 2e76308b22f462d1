/*
 * Controller that binds a LiveSeat model and a User to a SeatView and registers itself on that
 * view. Seat state is kept as ints: accessState 1 means open and 0 locked, personState 0 means
 * empty and 1 occupied, and muteState 1 means muted. Each setter redraws the view only when its
 * value actually changes, and locking a seat forces the empty look. The seat property is lateinit
 * and must be assigned before bindUser or buildLiveSeat runs, or they throw
 * UninitializedPropertyAccessException.
 */
package bric.blueberry.live.ui.lives

import android.graphics.drawable.Drawable
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.image.glide.GlideRequest
import xyz.welnolix.android.kt.subscribeObservable

open class SeatCtl(val view: SeatView, var showTitle: Boolean = true) {

    /**
     * Delegates with showTitle true. A nonzero icon becomes the view's opened icon, and the view
     * is drawn as open.
     */
    constructor(view: SeatView, name: CharSequence?, icon: Int)
            : this(view, (true)) {
        this.defaultName = name
        this.defaultIcon = icon

        if (this.defaultIcon != 0) {
            view.stateIcon.openedIcon = this.defaultIcon
            view.setAccessState(true)
        }
    }

    /**
     * This block runs before the property initializers declared below it, so only view is used
     * here.
     */
    init {
        view.seat = this
    }

    var defaultName: CharSequence? = null

    var defaultIcon: Int = 0

    lateinit var seat: LiveSeat

    val id: Int
        get() = view.seatId

    val index: Int
        get() = view.seatIndex

    /**
     * Only a muteState of exactly 1 counts as muted; any other value reads as unmuted.
     */
    val muted: Boolean
        get() = this.muteState == 1

    var user: User? = null
        private set

    var muteState: Int = 0
        set(value) {
            if (field != value) {
                field = value

                view.setMuteState(value == 1)
                // On an empty seat the access state is drawn again after the mute state, taken
                // from accessState.
                if (personState == 0) { // if person not seating on
                    // we need to wright accessState to view{ false / true }
                    view.setAccessState(accessState == 1)
                }
            }
        }

    var personState: Int = 0
        /**
         * The setter is private, so only bindUser and the accessState setter change this value.
         * INVISIBLE keeps the avatar's layout space while hiding it.
         */
        private set(value) {
            if (field != value) {
                field = value

                if (value == 0) { // empty
                    if (view.stateView.visibility == GONE) view.stateView.setVisibility(VISIBLE)

                    view.avatar.setImageDrawable(null)
                    view.avatar.setVisibility(INVISIBLE)
                } else { // have person
                    if (view.stateView.visibility == VISIBLE) view.stateView.setVisibility(GONE)
                    view.avatar.setVisibility(VISIBLE)
                }
            }
        }

    var accessState: Int = 1 //1:open, 0:locked
        set(value) {
            if (field != value) {
                field = value

                if (value == 1) {
                    view.setAccessState(true)
                } else {
                    view.setAccessState(false)
                    // Setting accessState to 0 resets personState to 0, so the view shows an empty
                    // seat.
                    personState = 0    // seat is locked. no person can sitting on
                }
            }
        }

    /**
     * if param 'user' is null, this seat will be empty.
     *   or display given user's icon.
     */
    fun bindUser(user: User?, isAdmin: Boolean = false) {
        // Requires that seat has been assigned.
        this.seat.user = user

        // update seat info
        if (this.showTitle) this.view.titlePanel.visibility = VISIBLE
        else this.view.titlePanel.visibility = GONE

        this.view.badges.bindUser(user)
        this.view.setAdmin(isAdmin && user != null)

        if (user == null) {
            this.view.badges.visibility = GONE
            this.user = null

            this.personState = 0
            // With no default name the title is blanked rather than left showing the previous
            // user's name.
            this.view.titleView.text = if (defaultName.isNullOrEmpty()) "" else defaultName
            return
        }
        this.view.badges.visibility = VISIBLE
        this.user = user
        personState = 1

        if (user.avatarUrl.isNullOrEmpty()) {
            // The full user is fetched when the avatar URL is missing. The result is applied only
            // if it still equals the current user under User's equals, so a reply that arrives
            // after rebinding to someone else is dropped.
            UserRepo.getUser(user.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { u ->
                    if (this.user == u) {
                        this.user = u
                        bindAvatar(u)
                    }
                }
        } else {
            bindAvatar(user)
        }
    }

    private fun bindAvatar(u: User) {
        // The avatar is loaded without animation and sized to an avatarSize square.
        val req: GlideRequest<Drawable> = AppDep.instance().glideRequests().load(u.avatarUrl)
        req.dontAnimate()
        req.override(view.avatarSize, view.avatarSize)
        req.into(view.avatar)

        view.titleView.text = u.name
    }

    override fun equals(other: Any?): Boolean {
        val n = other as? SeatCtl
        // Two controllers count as equal when they share a seat id, even if they are different
        // objects.
        return n != null && ((n === this) || n.id == id)
    }

    /**
     * Maps true to 1 and false to 0, matching the state ints above.
     */
    fun Boolean.toState(): Int = if (this) 1 else 0

    /**
     * Builds a fresh LiveSeat from the view's id and index, the bound seat's flag and status, and
     * this controller's access and mute state. For example, a flagged seat with status 0 comes out
     * with status 1.
     */
    fun buildLiveSeat(): LiveSeat {
        val result = LiveSeat()
        result.id = this.id
        result.index = this.index

        result.flag = seat.flag
        result.status = seat.status
        if (result.isFlagged) {
            result.status = 1
        }
        result.accessState = accessState
        result.muteState = muteState

        return result
    }

    companion object {
    }
}
