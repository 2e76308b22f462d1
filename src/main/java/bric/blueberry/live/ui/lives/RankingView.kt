/*
 * Ranking view that receives rank rows together with the reset flag from loadData.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.Rank
import app.net.listener.ErrorAwareListeningAdapter

interface RankingView : ErrorAwareListeningAdapter<RankingPresenter> {
    fun showRanking(reset: Boolean, ranks: MutableList<Rank>)
}
