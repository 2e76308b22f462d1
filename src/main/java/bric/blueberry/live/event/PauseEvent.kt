/*
 * Event with no fields, so it signals by its type alone.
 */
package bric.blueberry.live.event

class PauseEvent
