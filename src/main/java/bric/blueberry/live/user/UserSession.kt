/*
 * Keeps the user id in memory; an empty id counts as none.
 */
package bric.blueberry.live.user

object UserSession {

    private var userId: String = ""

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun hasUserId(): Boolean {
        return userId.isNotEmpty()
    }

}
