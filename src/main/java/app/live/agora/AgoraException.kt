/*
 * Exception built from an error code and a message, with msg as its message.
 */
package app.live.agora

class AgoraException(err: Int, msg: String) : Exception(msg) {

}
