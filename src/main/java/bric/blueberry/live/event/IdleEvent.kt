/*
 * Data-free event, so receivers act on its type alone.
 */
package bric.blueberry.live.event

class IdleEvent
