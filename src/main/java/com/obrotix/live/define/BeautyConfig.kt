/*
 * Holds four mutable integer beauty settings passed to setBeautyConfig.
 */
package com.obrotix.live.define

data class BeautyConfig(var white: Int, var skin: Int, var redness: Int, var contrast: Int)
