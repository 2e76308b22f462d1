/*
 * Wraps a LiveSeat and the user on it, exposing the name, seat id and avatar as nullable strings.
 */
package bric.blueberry.live.model

import bric.blueberry.live.model.repo.UserSession

class SeatUser {

    var seat: LiveSeat? = null
        private set

    var user: User? = null
        private set

    val userName: String?
        get() = user?.name

    val seatId: String?
        get() = seat?.id?.toString()

    val avatarUrl: String?
        get() = user?.avatarUrl

    constructor()

    /**
     * Copies the seat's user once, so later changes to seat.user are not seen here.
     */
    constructor(seat: LiveSeat) {

        this.seat = seat
        this.user = seat.user
    }

    /**
     * Asks UserSession whether the stored user is the current one.
     */
    fun isUserEligible(): Boolean {

        return UserSession.isCurrentUser(user)
    }
}
