/*
 * Extends AppGlideModule and overrides only manifest parsing, leaving every other Glide setting
 * unchanged.
 */
package bric.blueberry.live

import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide settings, handed to CGlideModule at start: Glide's defaults, no modules from
 * the manifest.
 */
class GlideModlue : AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean = false
}
