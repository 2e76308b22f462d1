/*
 * Loads the charm ranking through the API and hands the rows to the ranking view on the main
 * thread, reporting errors through onTerminated. The loading holder stops requests from
 * overlapping and is cleared in doFinally. composeScore formats a score with the charm rank string
 * resource.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Charm
import bric.blueberry.live.model.Rank
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import xyz.welnolix.android.kt.liveTo
import xyz.welnolix.android.kt.subscribeObservable

class CharmRankPresenter(view: RankingView) : GlobalRankPresenter(view) {
    override fun loadData(reset: Boolean) {
        // Returns without a request while an earlier load is still running.
        if (loading.value == true) return
        val result: Observable<PagedResult<Charm>> = api.getCharmRank()
            .observeOn(AndroidSchedulers.mainThread()).doFinally {
                loading.setDispose(null)
            }

        result.subscribeObservable(onNext = {
            val found = it.rows?.toMutableList() ?: ArrayList<Charm>()

            view.showRanking(reset, found as MutableList<Rank>)
            view.onTerminated(false, null)

        }, onError = { e ->
            var err:Throwable = e
            if (e is ErrorCodeException) {
                // error code exceptions are reported unchanged
            } else if (e is Exception) {
                // An ExecutionException is unwrapped to its cause so the conversion sees the real
                // failure; with no cause it is kept.
                val ie: Throwable = e.let {
                    if (it is ExecutionException) {
                        it.cause ?: it
                    } else {
                        it
                    }
                }

                // Keeps the original error when toApiException yields null.
                err = ApiErrors.toApiException(ie) ?: err
            }

            view!!.onTerminated(true, err)
        }).liveTo(loading)

    }

    override fun composeScore(score: String): CharSequence {
        return AppDep.appc.app.getString(R.string.rank_val_charm, score)
    }
}
