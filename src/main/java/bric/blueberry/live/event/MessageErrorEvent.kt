/*
 * Event taking a nullable message and an optional throwable, and neither is kept.
 */
package bric.blueberry.live.event

class MessageErrorEvent(message: String?, throwable: Throwable? = null)
