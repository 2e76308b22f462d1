/*
 * Decides whether to show one of two recommendations through fm, and skips both when
 * AppConf.helloFilter is set. showSmall shows its item on every call. showLarge compares the
 * current date with a timestamp kept in MMKV under KEY_SHOWN, and writes that timestamp after
 * showing. The companion reads or clears that timestamp. The date check runs on
 * Dispatchers.Default, and showing and saving run on Main.
 */
package bric.blueberry.live.ui.rooms

import androidx.fragment.app.FragmentManager
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui.waitStateRelease
import com.tencent.mmkv.MMKV
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.helper.Logger

class UserV1RecommedShowHelper(
    val fm: FragmentManager, val scope: CoroutineContextProvider
) {
    /**
     * Only equality of these fields is tested, so the zero-based MONTH value does not matter.
     */
    val Calendar.month: Int get() = get(Calendar.MONTH)
    val Calendar.year: Int get() = get(Calendar.YEAR)
    val Calendar.day: Int get() = get(Calendar.DAY_OF_MONTH)

    suspend fun showSmall(): Boolean {
        if (AppConf.helloFilter) return false
        return withContext(Dispatchers.Main) {
            Tracker.show(fm)
            true
        }
    }

    // Shows the large recommendation at most once per calendar day.
    suspend fun showLarge(): Boolean {
        if (AppConf.helloFilter) return false
        return withContext(Dispatchers.Default) {
            val now = Calendar.getInstance()
            val shown = Calendar.getInstance().also {
                it.timeInMillis = lastShownTime
            }
            // With no stored time, lastShownTime is 0, which falls in 1970, so the match fails and
            // the large item is shown.
            if (now.year == shown.year && now.month == shown.month && now.day == shown.day) {
                if (Logger.isEnabled()) {
                    Logger.get().log("no need to show hello. $now :: $shown")
                }
                return@withContext false
            }
            withContext(Dispatchers.Main) {
                fm.waitStateRelease()
                Recorder.show(fm)
                // The key is written after the show, so clearShown makes the next showLarge
                // display it again.
                MMKV.defaultMMKV().encode(KEY_SHOWN, System.currentTimeMillis())
            }
            true
        }
    }

    companion object {
        private const val KEY_SHOWN = "recm:v1:daily"
        fun clearShown() {
            MMKV.defaultMMKV().remove(KEY_SHOWN)
        }

        val lastShownTime: Long
            get() = MMKV.defaultMMKV().getLong(KEY_SHOWN, 0)
    }
}
