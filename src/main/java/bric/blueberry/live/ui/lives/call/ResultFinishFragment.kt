/*
 * Shows a call's settlement from a ResultData, which must be passed through setData before the
 * view is created. onCreateRootView fills the title and duration, lets bindContent fill the part
 * that depends on the role, then sets the tag adapter and the close button. The base bindContent
 * shows the income and hides commit; ResultDetailFragment overrides it for the caller. close
 * dismisses the dialog and takes the host activity back.
 */
package bric.blueberry.live.ui.lives.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.widgets.TagCloudLayout
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorDialogFragment

/**
 * The settlement shown to the one who hosted a 1v1 call: how long it lasted, what it earned, and
 * the praise the host has had. Closing it leaves the result screen.
 */
open class ResultFinishFragment : MajorDialogFragment() {

    /**
     * A call's settlement.
     */
    class ResultData {
        /** seconds */
        var duration: Long = 0
        /**
         * Shown as the first number of the income line.
         */
        var callIncome: Int = 0
        var giftIncome: Int = 0
        /**
         * Null when there is no session; the caller's view then cannot post a comment.
         */
        var session: CallManager.Session? = null
        /**
         * Each tag is shown by its text.
         */
        var tags: MutableList<TagItem> = arrayListOf()
    }

    /**
     * An empty default, so a screen shown without setData reads 00:00 and no tags.
     */
    protected var result = ResultData()

    fun setData(data: ResultData) {
        this.result = data
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_v_result, container, false)
        // 125 seconds shows "02:05"; minutes are not capped, so 3725 seconds shows "62:05".
        val seconds = result.duration
        root.requireViewById<TextView>(R.id.title).setText(R.string.v_result_title)
        root.requireViewById<TextView>(R.id.duration).text =
            getString(R.string.v_result_duration, String.format("%02d:%02d", seconds / 60, seconds % 60))
        // Runs before the tag adapter exists, so an override must not read the adapter here.
        bindContent(root)
        val tags = root.requireViewById<TagCloudLayout>(R.id.tags)
        tags.adapter = TagCloudAdapter(result.tags, result.tags.map { it.text })
        root.requireViewById<View>(R.id.close).setOnClickListener { close() }
        return root
    }

    /**
     * The call's income.
     */
    protected open fun bindContent(root: View) {
        root.requireViewById<TextView>(R.id.income).text =
            getString(R.string.v_result_income, result.callIncome.toString(), result.giftIncome.toString())
        // Only the caller can comment, so commit is hidden here.
        root.requireViewById<View>(R.id.commit).visibility = View.GONE
    }

    protected fun close() {
        // Dismisses without a state check, so closing cannot fail after the state is saved; then
        // the activity goes back.
        dismissAllowingStateLoss()
        (activity as? MajorActivity)?.goback()
    }
}
