/*
 * OkHttp Authenticator that reports an invalid token: it posts a MessageErrorEvent on RxBus with
 * the failed request's URL.
 */
package bric.blueberry.live.api

import bric.blueberry.live.event.MessageErrorEvent
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus

class TokenInvalidListener : Authenticator {

  override fun authenticate(route: Route?, response: Response?): Request? {
    if (Logger.isEnabled) {
      Logger.getDefaultLogger().debug("token invalid".toString())
    }
    // The URL is null if the response or its request is null.
    val url = response?.request()?.url()?.toString()
    // Announce the invalid token on the bus and give up on re-authenticating
    RxBus.instance.post(MessageErrorEvent(url, null))

    // Returning null tells OkHttp not to retry, so the caller receives the original failed
    // response.
    return null
  }
}
