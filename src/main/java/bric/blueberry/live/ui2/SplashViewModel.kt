/*
 * Holds splash-screen state: loadAds fetches banners and publishes the first one, or null, to
 * banner, while startCountdown runs a five-second timer that writes the remaining whole seconds
 * into cd once a second. cdText maps cd into display text. The timer is created on first start,
 * kept while held and cancelled by stopCountDown or when the ViewModel is cleared.
 */
package bric.blueberry.live.ui2

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.model.Banner
import kotlinx.coroutines.rx2.awaitFirst
import xyz.welnolix.android.base.app.CoroutineContextProvider

class SplashViewModel(coroutineProvider: CoroutineContextProvider) : ViewModel() {
    val banner: MutableLiveData<Banner> = MutableLiveData()
    val cd: MutableLiveData<Int> = MutableLiveData()

    // Countdown seconds rendered as e.g. "3S"
    val cdText: LiveData<String> by lazy { Transformations.map(cd) { input -> "$input" + "S" } }

    suspend fun loadAds() {
        val list: List<Banner>? = try {
            AppDep.appc.api.getBanners(
                InfoProviderHolder.instance.sessionKey,
                2,
                1,
                2
            ).map { it.data ?: ArrayList() }.awaitFirst()
        } catch (e: Exception) {
            // Any failed request is handled like an empty list, so banner is set to null.
            null
        }
        if (list.isNullOrEmpty()) {
            banner.value = null
            return
        }
        val f = list.first()
        banner.value = f
    }

    fun startCountdown() {
        if (count == null) {
            count = CountDown()
        }
        // Starting a timer that is already held restarts it from five seconds.
        count?.start()
    }

    fun stopCountDown() {
        count?.cancel()
        count = null
    }

    override fun onCleared() {
        super.onCleared()
        stopCountDown()
    }

    private var count: CountDown? = null

    private inner class CountDown : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4999 ms remaining shows as 4.
            cd.value = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {

        }

    }
}
