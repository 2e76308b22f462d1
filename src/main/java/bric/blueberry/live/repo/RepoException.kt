/*
 * Wraps repository failures, carrying an optional message and underlying cause.
 */
package bric.blueberry.live.repo

class RepoException(message: String?, cause: Throwable?) : Exception(message, cause)
