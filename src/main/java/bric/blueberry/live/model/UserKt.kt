package bric.blueberry.live.model

fun areSameUser(lhs: User?, rhs: User?): Boolean {
    return lhs != null && rhs != null && lhs == rhs
}

fun isUserWithId(user: User?, userId: String): Boolean {
    // userId must be numeric; toInt throws otherwise.
    return user != null && user.uid == userId.toInt()
}

/**
 * A User is returned as is. Any other UserInfo is copied with only uid, nickname and avatar.
 */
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
