package bric.blueberry.live.model

/**
 * An attachment (image or video file) of a moment.
 */
typealias Attach = FileInfo
