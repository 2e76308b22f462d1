package bric.blueberry.live.api

/**
 * Nobody is signed in (no token or no refresh token stored).
 */
class NoLoginException(message: String) : SimpleException(message)
