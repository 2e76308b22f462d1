/*
 * Holds the outcome of joining a call session as an error code plus a success flag.
 */
package bric.blueberry.live.live.callhandler

import bric.blueberry.live.call.ErrCode

class JoinResult(
    session: CallManager.Session,
    val errCode: ErrCode,
    success: Boolean
) {

    private val _success = success

    val isSuccess
        get() = _success
}
