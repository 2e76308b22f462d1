/*
 * A one-method listener through which a caller gets back the local file of a message picture it
 * asked for.
 */
package bric.blueberry.live.model.im

/**
 * Told on the main thread when the picture of an image message is in a local file; whichOne is
 * the value the request was made with (the row asking for it).
 */
interface OnImImageCallback {
    fun onImImageLoaded(filepath: String, whichOne: Int)
}
