/*
 * Subclass of the SDK's LoginData that adds no members of its own.
 */
package bric.blueberry.live.model

import com.welrolor.sdk.account.bean.LoginData

class SdkBaseModel: LoginData()
