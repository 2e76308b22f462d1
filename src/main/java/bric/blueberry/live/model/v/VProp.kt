package bric.blueberry.live.model.v

/**
 * A user's 1v1 call settings: open switches and prices.
 */
typealias VProp = bric.blueberry.live.model.call.VideoProp
