/*
 * Exception carrying a numeric IM error code, plus an optional mutable detail string.
 */
package bric.blueberry.live.message

open class ImException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    var detail: String? = null
}
