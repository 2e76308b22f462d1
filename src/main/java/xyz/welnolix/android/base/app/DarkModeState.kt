/*
 * Caches status-bar probe results: -1 untried, 0 failed, 1 succeeded.
 */
package xyz.welnolix.android.base.app

import java.util.concurrent.atomic.AtomicInteger

internal object DarkModeState {
    val meizuState = AtomicInteger(-1)
    val miuiState = AtomicInteger(-1)
}
