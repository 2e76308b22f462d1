package bric.blueberry.live.api

/**
 * The error as the UI shows it: see ErrorUnwrapper.unwrap.
 */
fun Throwable.unwrap(): Throwable = ErrorUnwrapper.unwrap(this) ?: this
