/*
 * Ranking presenter calls; composeScore returns the score unchanged unless overridden.
 */
package bric.blueberry.live.ui.lives

import xyz.welnolix.android.arch.gmvp.BasePresenter

interface RankingPresenter : BasePresenter {
    fun loadData(refresh: Boolean)
    fun composeScore(valScore: String): CharSequence {
        return valScore
    }
}
