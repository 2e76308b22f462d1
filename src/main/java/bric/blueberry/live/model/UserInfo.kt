/*
 * Read-only view; UserLite implements it with Gson-mapped mutable fields.
 */
package bric.blueberry.live.model

/**
 * The identity and display fields every user form carries.
 */
interface UserInfo {

    val uid: Int

    val nickname: String

    val avatar: String
}
