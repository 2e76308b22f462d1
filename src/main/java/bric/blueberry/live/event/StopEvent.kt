/*
 * Event with no data, so its type alone is the signal.
 */
package bric.blueberry.live.event

class StopEvent
