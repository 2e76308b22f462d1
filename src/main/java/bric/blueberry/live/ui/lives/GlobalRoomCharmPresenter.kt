/*
 * Follows the same flow as GlobalRankPresenter, but fetches the room rank list and formats scores
 * with the charm string. Only loadData and composeScore are overridden, so view registration,
 * subscribe and unsubscribe come from the parent.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.Rank
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ExecutionException
import xyz.welnolix.android.kt.liveTo
import xyz.welnolix.android.kt.subscribeObservable

class GlobalRoomCharmPresenter(view: RankingView) : GlobalRankPresenter(view) {

    /**
     * Skips while loading is true. liveTo binds the subscription to loading, and doFinally clears
     * it on completion, error or disposal.
     */
    override fun loadData(refresh: Boolean) {
        // 业务忙时不再重复请求
        if (loading.value == true) return
        api
            .getRankRoomList()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.setDispose(null) }
            .subscribeObservable(
                onError = {
                    // 执行异常取其原因，再转换为接口错误
                    val error = when (it) {
                        is ErrorCodeException -> it
                        is Exception -> {
                            // For example, an ExecutionException wrapping an IOException is
                            // converted from the IOException; if that gives null, the
                            // ExecutionException itself reaches the view.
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

    override fun composeScore(score: String): CharSequence {
        return AppDep.appc.app.getString(R.string.rank_val_charm, score)
    }
}
