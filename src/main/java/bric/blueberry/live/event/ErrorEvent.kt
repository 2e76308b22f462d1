/*
 * Event carrying an Exception, which may be null.
 */
package bric.blueberry.live.event

class ErrorEvent(val error: Exception?)
