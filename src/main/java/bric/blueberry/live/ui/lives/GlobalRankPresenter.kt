/*
 * Loads the global rank list from the API and hands it to a RankingView, then reports the end of
 * the request, or a mapped error, through onTerminated. The constructor registers the presenter
 * with the view, and subscribe starts a refresh load. The loading holder blocks overlapping
 * requests and is cleared when a request ends or on unsubscribe.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.BApi
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.Rank
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ExecutionException
import xyz.welnolix.android.kt.LiveDispose
import xyz.welnolix.android.kt.liveTo
import xyz.welnolix.android.kt.subscribeObservable

open class GlobalRankPresenter(val view: RankingView) : RankingPresenter {
    /**
     * Holds the subscription of the running request; loadData returns at once while its value is
     * true.
     */
    open val loading = LiveDispose()
    protected val api: BApi = AppDep.appc.api

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        loadData(true)
    }

    override fun unsubscribe() {
        loading.setDispose(null)
    }

    override fun loadData(refresh: Boolean) {
        // 业务忙时不再重复请求
        if (loading.value == true) return
        api
            .getRankList()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.setDispose(null) }
            .subscribeObservable(
                onError = {
                    // 执行异常取其原因，再转换为接口错误
                    val error = when (it) {
                        is ErrorCodeException -> it
                        is Exception -> {
                            // An ExecutionException is unwrapped to its cause, or kept if the
                            // cause is null. If toApiException returns null, the original
                            // throwable is reported rather than the cause.
                            val cause = if (it is ExecutionException) it.cause ?: it else it
                            ApiErrors.toApiException(cause) ?: it
                        }
                        else -> it
                    }
                    view.onTerminated(true, error)
                },
                onNext = {
                    view.showRanking(refresh, (it.rows?.toMutableList() ?: ArrayList()) as MutableList<Rank>)
                    view.onTerminated(false, null)
                }
            )
            .liveTo(loading)
    }

    /**
     * Inserts the raw score into the rank_val_rich string resource.
     */
    override fun composeScore(score: String): CharSequence {
        return AppDep.appc.app.getString(R.string.rank_val_rich, score)
    }
}
