package bric.blueberry.live.event

import com.welrolor.sdk.api.request.AuthInfo

/**
 * Wraps an AuthInfo from the SDK request package as a readable request.
 */
class RequestEvent(val request: AuthInfo)
