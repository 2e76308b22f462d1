/*
 * Declares a single callback that receives a result as a message string and an integer code.
 */
package bric.blueberry.live.model.conversation

interface MessageCallback {
	fun onResult(msg: String, code: Int)
}
