package bric.blueberry.live.ui.lives.injection.ctrl

import com.obrotix.live.define.BeautyConfig

/**
 * Events of the beauty settings, posted on the RxBus.
 */
object BeautyEvents {
    /**
     * The user changed the beauty settings; the call screen applies them to the camera.
     */
    class BeautyChangedEvent(val beautyConfig: BeautyConfig)
}
