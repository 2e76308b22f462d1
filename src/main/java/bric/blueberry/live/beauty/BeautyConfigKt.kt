/*
 * Stores four beauty-filter levels as Int extension properties on ConfigSp, each read from and
 * written to `prefs` under its own key with its own default. getBeautyConfig reads all four and
 * packs them into one BeautyConfig.
 */
package bric.blueberry.live.beauty

import com.obrotix.live.define.BeautyConfig

var ConfigSp.beautyWhite: Int
    get() = prefs.getInt("beauty_white", 70)
    set(value) {
        prefs.edit().putInt("beauty_white", value).apply()
    }

var ConfigSp.beautySKin:Int
    get() = prefs.getInt("beauty_skin",70)
    set(value) {
        prefs.edit().putInt("beauty_skin",value).apply()
    }

var ConfigSp.beautyContrast:Int
    get() = prefs.getInt("beauty_contrast",10)
    set(value) {
        prefs.edit().putInt("beauty_contrast",value).apply()
    }

var ConfigSp.beautyRedness:Int
    get() = prefs.getInt("beauty_redness",10)
    set(value) {
        prefs.edit().putInt("beauty_redness",value).apply()
    }

fun ConfigSp.getBeautyConfig():BeautyConfig{
    // Defaults when nothing is stored are redness 10, skin
    // 70, white 70 and contrast 10.
    val redness = ConfigSp.getInstance().beautyRedness
    // All four values are read through ConfigSp.getInstance(), not the receiver, so the result is
    // the same whichever ConfigSp it is called on.
    val skin = ConfigSp.getInstance().beautySKin
    val white = ConfigSp.getInstance().beautyWhite
    val contrast = ConfigSp.getInstance().beautyContrast
    return BeautyConfig(
        white = white,
        skin = skin,
        redness = redness,
        contrast = contrast
    )
}
