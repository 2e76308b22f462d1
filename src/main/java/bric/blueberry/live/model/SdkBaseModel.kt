package bric.blueberry.live.model

import com.welrolor.sdk.data.model.LoginData

/**
 * Adds nothing; every field and behaviour comes from LoginData.
 */
class SdkBaseModel: LoginData()
