/*
 * Opens policy web pages for four fixed link views, either through direct onClick calls or by
 * attaching itself as the click listener. linkIds, titleIds and urlIds are parallel arrays, so
 * position i in each describes the same link. attachTo wires links found under a given view, and
 * run wires the same ids looked up in the activity. onClick builds the page title from the tapped
 * view and picks the URL by view id.
 */
package bric.blueberry.live.ui2

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.WebActivity

class PolicyOpen constructor(private val activity: MajorActivity) : Runnable, View.OnClickListener {
    /**
     * Order matters: indexOfId returns a position in this array and that position is used to read
     * titleIds.
     */
    private val linkIds: IntArray = intArrayOf(R.id.p_user_agreement, R.id.p_privacy_policy, R.id.p_ue_plan, R.id.p_terms_of_use);
    private val titleIds: IntArray = intArrayOf(R.string.pol_users, R.string.pol_privacy, R.string.pol_exp_improvement, R.string.pol_store_space);
    private val urlIds: IntArray = intArrayOf(R.string.url_agree, R.string.url_policy, R.string.url_user_plan, R.string.url_term);

    fun getUrlIds(): IntArray {
        return urlIds
    }

    /**
     * Title source: a TextView's non-empty text wins, otherwise the string at
     * titleIds[indexOfId(id)], so tapping p_ue_plan with blank text uses pol_exp_improvement.
     */
    override fun onClick(v: View?) {
        v?:return;
        val ctx = activity;
        val index = indexOfId(v.id);

        var title: String? = (v as? TextView)?.text?.toString()
        if ( title.isNullOrEmpty() ) {
            title = null
        }
        if ( title==null || title.isEmpty() ) {
            title = AppDep.getString2(titleIds[index])
        }

        // Only the four link ids open a page; any other id falls through the when and starts
        // nothing.
        when ( v.id ) {
            R.id.p_user_agreement -> {
                val url = ctx.getString(R.string.url_agree);
                WebActivity.launcher.startWebActivity(ctx, url, title, true);
            }
            R.id.p_privacy_policy -> {
                val url = ctx.getString(R.string.url_policy);
                WebActivity.launcher.startWebActivity(ctx, url, title, true);
            }
            R.id.p_ue_plan -> {
                val url = ctx.getString(R.string.url_user_plan);
                WebActivity.launcher.startWebActivity(ctx, url, title, true);
            }
            R.id.p_terms_of_use -> {
                val url = ctx.getString(R.string.url_term);
                WebActivity.launcher.startWebActivity(ctx, url, title, true);
            }
        }
    }

    /**
     * Returns -1 when the id is not one of linkIds.
     */
    fun indexOfId(id: Int): Int {
        return linkIds.indexOf(id);
    }

    fun attachTo(itemView: View) {
        for (linkId: Int in linkIds) {
            val link: View? = itemView.findViewById(linkId);
            link?.setOnClickListener(this)
        }
    }

    /**
     * Same wiring as attachTo but searching the whole activity, so links outside one item view are
     * found too; missing ids are skipped.
     */
    override fun run() {
        for (linkId: Int in linkIds) {
            val link: View? = activity.findViewById(linkId);
            link?.setOnClickListener(this)
        }
    }
}
