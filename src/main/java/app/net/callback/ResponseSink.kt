/*
 * Marker interface tagging a consumer of responses of type T; it declares no members.
 */
package app.net.callback

interface ResponseSink<T>
