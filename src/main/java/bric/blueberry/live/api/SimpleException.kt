package bric.blueberry.live.api

/**
 * An error of the app's own (not an API error code): it carries only its message.
 */
open class SimpleException(message: String?, cause: Throwable? = null) : Exception(message, cause)
