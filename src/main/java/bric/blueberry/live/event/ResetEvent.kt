/*
 * Event with no fields, so receivers react to its type.
 */
package bric.blueberry.live.event

class ResetEvent
