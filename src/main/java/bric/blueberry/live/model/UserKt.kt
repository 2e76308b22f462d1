/*
 * Helpers for comparing users and turning a UserInfo into a User.
 */
package bric.blueberry.live.model

fun areSameUser(lhs: User?, rhs: User?): Boolean {
    return lhs != null && rhs != null && lhs == rhs
}

infix fun User?.isUserWithId(userId: String): Boolean {
    // toInt throws NumberFormatException when userId is not numeric.
    return this != null && this.uid == userId.toInt()
}

fun UserInfo.toUser(): User {
    if (this is User) {
        return this
    }

    return User().apply {
        uid = this@toUser.uid
        nickname = this@toUser.nickname
        avatar = this@toUser.avatar
    }
}
