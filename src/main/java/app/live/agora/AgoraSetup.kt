/*
 * Starts the Tencent TIM manager with warning-level logging. It then creates an AgoraEngine and
 * installs it into LiveRegistry with the default observer, the token provider and a factory for
 * the view controller.
 */
package app.live.agora

import android.content.Context
import com.obrotix.live.define.LiveRegistry
import com.obrotix.live.define.LiveTokenProvider
import com.tencent.TIMLogLevel
import com.tencent.TIMManager

class AgoraSetup(private val tencentAppid: Int, private val accounType: Int, private val agoraId: String) {
    fun install(context: Context, tokenProvider: LiveTokenProvider) {
        TIMManager.getInstance().setLogPrintEnable(true)
        TIMManager.getInstance().setLogLevel(TIMLogLevel.WARN)
        TIMManager.getInstance().init(context, tencentAppid, accounType.toString() + "")

        val agoraEngine = AgoraEngine(context, agoraId)

        // Each run of the lambda builds a LiveViewControllerImpl on the shared rtcEngine. It also
        // adds two more handlers to the engine's event handler: a logger and the controller's own
        // handler.
        LiveRegistry.install(agoraEngine, IliveObserver.defaultIliveObserver, tokenProvider, {
            val vController = LiveViewControllerImpl(agoraEngine.rtcEngine)
            agoraEngine.eventHandler.addHandler(EngineEventLogger())
            agoraEngine.eventHandler.addHandler(vController.handler)
            vController
        })

    }
}
