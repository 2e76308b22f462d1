/*
 * Writes the token, the refresh token and the current clock time to AccountPrefs; saveToken does
 * the same under another name.
 */
package bric.blueberry.live.api

import bric.blueberry.live.beauty.AccountPrefs
import com.welrolor.sdk.account.bean.SignInResult

/**
 * Stores the tokens of a sign-in or a token refresh, and when that was.
 */
class TokenSaver {

  fun save(result: SignInResult) {
    val prefs = AccountPrefs.getInstance()
    prefs.token = result.token
    prefs.refToken = result.refreshToken
    prefs.tokenRefreshTime = System.currentTimeMillis()
  }

  fun saveToken(result: SignInResult) {
    save(result)
  }
}
