package bric.blueberry.live.model

/**
 * A user's own tag (User.tags, the self-tag list). Adds nothing to RankedItem.
 */
class Tag : RankedItem()
