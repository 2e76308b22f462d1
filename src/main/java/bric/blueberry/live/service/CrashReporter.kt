package bric.blueberry.live.service

/**
 * The name the callers use for StServer.
 */
typealias CrashReporter = StServer
