/*
 * Built from a CallManager.Session and declares no properties or methods.
 */
package bric.blueberry.live.live.callhandler

class SessionWatcher(
    session: CallManager.Session
)
