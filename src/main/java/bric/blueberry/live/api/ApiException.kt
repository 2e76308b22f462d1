package bric.blueberry.live.api

/**
 * An error of the app's own whose message is the text to show (tipError shows it as it is); one
 * kind of SimpleException.
 */
class ApiException(message: String?, cause: Throwable? = null) : SimpleException(message, cause)
