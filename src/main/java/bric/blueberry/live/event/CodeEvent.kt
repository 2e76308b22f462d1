/*
 * Event built from an Int code, with no readable property for it.
 */
package bric.blueberry.live.event

class CodeEvent(code: Int)
