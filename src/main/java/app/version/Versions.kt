package app.version

import android.content.Context

/**
 * The app's version code (AppVersion).
 */
val Context.versionCode: Int
    get() = AppVersion.getVersionCode(this)
