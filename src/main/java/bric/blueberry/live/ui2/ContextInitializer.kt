/*
 * Contract for setup code that needs the application context.
 */
package bric.blueberry.live.ui2

import android.content.Context

interface ContextInitializer {
    fun initialize(appContext: Context)
}
