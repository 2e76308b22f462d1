package bric.blueberry.live.service

/**
 * An error reported to the crash reports that did not crash the app.
 */
class NoCrashReportException(message: String, cause: Throwable?) : Exception(message, cause)
