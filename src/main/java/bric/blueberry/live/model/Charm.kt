package bric.blueberry.live.model

/**
 * A place in the charm ranking (gifts received).
 */
class Charm : Rank()
