/*
 * Supplies the values of the common request headers through getters. Each read fetches the current
 * value instead of one cached when the object was built, so a token or place saved later shows up
 * on the next request.
 */
package bric.blueberry.live

import android.os.Build
import app.net.DeviceId
import bric.blueberry.live.api.CommonRequestInterceptor
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.beauty.ConfigSp
import bric.blueberry.live.beauty.UserSp

/**
 * The values of the common request headers: the saved token, this device, the app's channel and
 * the last place found (LocHelper). No source is sent.
 */
class AppInfoProvider : CommonRequestInterceptor.CommonReqProvider {
    override val token: String? get() = UserSp.getInstance().token
    /**
     * Reads the context through AppDep.appc, so AppDep.init must have run first. The id itself
     * comes from DeviceId.getOrCreateId.
     */
    override val deviceId: String? get() = DeviceId.getOrCreateId(AppDep.appc.context)
    override val device: String? get() = Build.MODEL
    override val channel: String? get() = InfoProviderHolder.channelName
    override val sources: String? get() = null
    override val longitude: String? get() = ConfigSp.getInstance().lng
    override val latitude: String? get() = ConfigSp.getInstance().lat
    override val cit: String? get() = ConfigSp.getInstance().citCode
    override val cot: String? get() = ConfigSp.getInstance().cotCode
}
