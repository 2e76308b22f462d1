/*
 * Shows the user's level and growth progress on one screen. initLayout looks up the views and
 * installs an ExpDrawable as the progress bar's background. onActivityCreated sets the title and
 * requests level growth from the API. Each emitted LevelGrowth is then written into the labels and
 * the drawable, so initLayout must have completed before data arrives.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.LevelGrowth as UserExp
import bric.blueberry.live.ui.SpannedBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.MajorFragment
import xyz.welnolix.android.kt.subscribeObservable
import kotlin.math.max
import kotlin.math.roundToInt

class UserExpFragment : MajorFragment() {

    private lateinit var progressDrawable: ExpDrawable

    override fun getLayoutRes(): Int { return R.layout.layout_user_exp }

    override fun initLayout() {
        // With no root view this returns early, leaving the lateinit views and the drawable unset.
        val v = rootView ?: return
        bind(v)
        progressDrawable = ExpDrawable()
        progressDrawable.progressColor = resources.getColor(R.color.colorPrimary)
        // The hex literal exceeds the Int range and is typed as a Long, so toInt is needed to
        // obtain the ARGB int.
        progressDrawable.setBackgroundColor(0xFFD0CDDA.toInt())
        expProgress.background = progressDrawable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.title_my_level))
        loadExps()
    }

    lateinit var currentLevel: TextView
    lateinit var exp: TextView
    lateinit var expProgress: View
    lateinit var leftBound: TextView
    lateinit var rightBound: TextView
    fun bind(parent: View) { parent.run {
        currentLevel = findViewById(R.id.level)
        exp = findViewById(R.id.exp)
        expProgress = findViewById(R.id.exp_progress)
        leftBound = findViewById(R.id.left_bound)
        rightBound = findViewById(R.id.right_bound)
    } }

    /**
     * The stream is composed with bindToLifecycle and observed on the main thread, so bindExp
     * updates views on the UI thread.
     */
    private fun loadExps() {
        val g = AppDep.appc.getApi()
            .levelGrowth
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
        g.subscribeObservable(onNext = { userExp ->
            bindExp(userExp)
        })
    }

    private fun bindExp(userExp: UserExp) {
        currentLevel.text = getString(R.string.user_level, userExp.currentLevel.toString())
        exp.text = SpannedBuilder().apply {
            appentColored(resources.getColor(R.color.colorPrimary), userExp.currentGrowth.toString())
            append("/")
            append(userExp.nextLevelGrowth.toString())
        }.build()
        // The left bound reuses the already formatted current-level text.
        leftBound.text = currentLevel.text
        rightBound.text = getString(R.string.user_level, userExp.nextLevel.toString())
        // Percentage of moreGrowth within totalGrowth, for example 37 of 150 gives 24.67; a
        // totalGrowth of zero or less yields 0 instead of dividing.
        val p = if (userExp.totalGrowth > 0) userExp.moreGrowth * 100.0 / userExp.totalGrowth else 0.0
        // Rounded, so 24.67 becomes 25, and raised to at least 1, so a value of 0 still shows a
        // minimal bar.
        progressDrawable.setProgress(max(p.roundToInt(), 1))
    }
}
