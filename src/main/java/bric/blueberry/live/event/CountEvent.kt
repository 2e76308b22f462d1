/*
 * Event carrying one readable Int count.
 */
package bric.blueberry.live.event

class CountEvent(val count: Int)
