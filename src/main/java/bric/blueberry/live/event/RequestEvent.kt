package bric.blueberry.live.event

import com.welrolor.sdk.account.bean.AuthInfo

/**
 * Wraps an AuthInfo from the SDK account package as a readable request.
 */
class RequestEvent(val request: AuthInfo)
