/*
 * UserSp and TokenRefreshHelper name the same type, AccountPrefs.
 */
package bric.blueberry.live.beauty

/**
 * The names the callers use for the two preference files.
 */
typealias ConfigSp = AppPrefs

typealias UserSp = AccountPrefs

typealias TokenRefreshHelper = AccountPrefs
