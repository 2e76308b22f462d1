package bric.blueberry.live.model

/**
 * A place in the wealth ranking (gifts sent).
 */
class Rich : Rank()
