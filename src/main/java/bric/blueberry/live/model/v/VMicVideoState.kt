package bric.blueberry.live.model.v

/**
 * The mirror state of a user's video in a 1v1 call (group message 41).
 */
typealias VMicVideoState = bric.blueberry.live.model.call.MirrorState
