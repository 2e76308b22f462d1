/*
 * Records a permission the user confirmed by hand as an int flag in default MMKV, under a key
 * built from markKey. This lets granted state survive restarts without detection.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

open class KeyedPermChecker(
    title: CharSequence, subTitle: CharSequence, scope: CoroutineScope?,
    private val markKey: String,
) : NoDetectedPermChecker(title, subTitle, scope) {

    override fun refresh(activity: Activity?) {
        // A missing key reads as 0, so a checker that was never confirmed refreshes to not
        // granted.
        val gained = MMKV.defaultMMKV().decodeInt(storageKey(), 0) != 0
        setGranted(gained)
        notifyStateChanged()
    }

    override fun markGained() {
        super.markGained()
        MMKV.defaultMMKV().encode(storageKey(), 1)
    }

    open fun storageKey(): String = "perm:l:$markKey"
}
