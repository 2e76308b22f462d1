/*
 * Uses the parent's settlement layout but hides the income and makes the tags checkable. The
 * commit button posts up to three picked tags for the session's user and closes whether or not the
 * request succeeds. With no tag picked or no session, it closes without a request.
 */
package bric.blueberry.live.ui.lives.call

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.widgets.TagCloudLayout
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import n.a.b.a.config.DefaultConfig
import xyz.welnolix.android.kt.subscribeCompletable

/**
 * The settlement shown to the one who called: how long the call lasted, and the host's praise
 * tags to pick from (at most three) to comment on the host.
 */
class ResultDetailFragment : ResultFinishFragment() {

    override fun bindContent(root: View) {
        // The caller earns nothing, so the income line is hidden.
        root.requireViewById<View>(R.id.income).visibility = View.GONE
        val tags = root.requireViewById<TagCloudLayout>(R.id.tags)
        tags.itemCheckable = true
        root.requireViewById<TextView>(R.id.commit).setOnClickListener { commit(tags) }
    }

    private fun commit(layout: TagCloudLayout) {
        // Read at tap time: the parent sets the adapter only after bindContent returns.
        val adapter = layout.adapter as? TagCloudAdapter
        // Keeps the first three selected tags in adapter order: five selected gives the first
        // three.
        val picked = adapter?.buildPositions()?.filter { it.selected }?.take(3)?.map { it.rawText.toString() }
        val session = result.session
        if (picked.isNullOrEmpty() || session == null) {
            close()
            return
        }
        // A swift code that is not a number becomes 0.
        val swift = CallManager.parseSwiftCode(session).toLongOrNull() ?: 0L
        AppDep.appc.api.anchorComment(CommentRequest(swift, session.uid, picked))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(onError = { close() }) { close() }
    }

    /**
     * Gson writes the fields under these names, next to whatever DefaultConfig adds.
     */
    private class CommentRequest(
        @SerializedName("callSwiftNo") private val callSwiftNo: Long,
        @SerializedName("toUid") private val toUid: Int,
        @SerializedName("tags") private val tags: List<String>
    ) : DefaultConfig()
}
