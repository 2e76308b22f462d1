/*
 * Supplies and fills gift labels for GiftLabelLayout, with each label showing one Motion: its
 * sender's avatar and name, the receiver, the count, and the gift's icon. obtainView inflates a
 * blank label, and matchTag reports whether a new tag is the same Motion as one a label already
 * holds. bindView fills the views from the tag, then picks a background light by count and replays
 * the count's scale bump. Both effects are posted to the view's queue, so they run on the UI
 * thread after the current pass.
 */
package bric.blueberry.live.ui.lives.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.GiftInfo
import bric.blueberry.live.model.Motion
import bric.blueberry.live.repo.res.GiftManager
import bric.blueberry.live.repo.res.GiftPackage
import lib.android.util.DpUtil
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.image.glide.GlideRequest as ImageRequest

open class DefaultRoomGiftViewAdapter(val context: Context, val parent: ViewGroup) : GiftLabelLayout.ViewAdapter() {

    val inflater = LayoutInflater.from(context)

    override fun obtainView(tag: Any): View {
        // Passing parent with attach=false gives the label the parent's layout params without
        // adding it, leaving attachment to the caller.
        val view: View = inflater.inflate(R.layout.item_gift_show, parent, false)
        return view
    }

    override fun matchTag(newTag: Any, tagInView: Any?): Boolean {
        // A non-Motion on either side never matches, even if the two tags are equal.
        return if (newTag is Motion && tagInView is Motion) newTag.isSameAs(tagInView) else false
    }

    override fun recycleView(view: View) {
        super.recycleView(view)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(tag: Any, giftLabel: View) {
        // Each id must exist in item_gift_show; a missing view makes !! throw.
        val sender: ImageView = giftLabel.findViewById(R.id.sender)!!
        val from: TextView = giftLabel.findViewById(R.id.from)!!
        val to: TextView = giftLabel.findViewById(R.id.to)!!
        val count: TextView = giftLabel.findViewById(R.id.count)!!
        val light: View = giftLabel.findViewById(R.id.light)!!
        val star: ImageView = giftLabel.findViewById(R.id.star)!!

        // Non-Motion tags leave the label's views unchanged, but onPostView still replays the
        // count bump.
        if (tag is Motion) {
            tag.sender?.let {
                val request: ImageRequest<Drawable> =
                    AppDep.get().imageLoader().load(it.avatarUrl)
                request.setErrorRes(R.drawable.ic_default_avatar)
                // The avatar is decoded at 32dp square, converted to pixels for this context's
                // density.
                request.setOverrideSize(DpUtil.dp(context, 32), DpUtil.dp(context, 32))
                request.setDontAnimate()
                request.into(sender)
                from.text = it.name
            }
            tag.receiverUser?.let {
                // When logging is on, the receiver's sid is appended to the name.
                if (!Logger.isEnabled()) {
                    to.text = it.name.toString()
                } else {
                    to.text = "${it.name} ${it.sid}"
                }
            }
            // A count of 5 displays as "x5".
            count.text = "x" + tag.count

            val gift: GiftInfo? = tag.gift
            val giftPkg: GiftPackage? = gift?.let { GiftManager.getPackage(gift.giftId) }
            // With no gift, no package or no fallbackUri, the star keeps whatever image it already
            // had.
            if (giftPkg?.fallbackUri != null) {
                AppDep.get().imageLoader().load(giftPkg.fallbackUri).into(star)
            }

            bindLightAnim(light, tag.count)
        }

        onPostView(giftLabel)
    }

    private fun bindLightAnim(light: View, count: Int) {
        // Clearing the background keeps a reused label from showing the light of an earlier,
        // higher count.
        if (count < 10) {
            light.background = null
            return
        }

        // Creation, assignment and start all run together in the posted task, so the drawable
        // starts only once it is the light view's background.
        light.post(object : Runnable {
            override fun run() {
                val dr = createLightDrawable(count)
                light.background = dr
                dr?.start()
            }
        })
    }

    // Light effect tier chosen by gift count; none below 10.
    private fun createLightDrawable(count: Int): GiftLightDrawable? {
        // Tiers are half-open ranges, so 66 falls to tier 2 and 1314 to tier 5; every count from
        // 10 up gets a drawable.
        return if (count >= 10 && count < 66) {
            GiftLightDrawable(COLOR_L1_INNER, COLOR_L1_OUTER)
        } else if (count >= 66 && count < 99) {
            GiftLightDrawable(COLOR_L2_INNER, COLOR_L2_OUTER)
        } else if (count >= 99 && count < 520) {
            GiftLightDrawable(COLOR_L3_INNER, COLOR_L3_OUTER)
        } else if (count >= 520 && count < 1314) {
            GiftLightDrawable(COLOR_L4_INNER, COLOR_L4_OUTER)
        } else if (count >= 1314) {
            GiftLightDrawable(COLOR_L5_INNER, COLOR_L5_OUTER)
        } else {
            null
        }
    }

    // Resets the count label and replays its bump animation.
    private fun onPostView(giftLabel: View) {
        val count: TextView = giftLabel.findViewById(R.id.count)!!
        // Cancelling first keeps a bump from an earlier bind from overriding the reset scale.
        count.animate().cancel()
        count.scaleX = 1f
        count.scaleY = 1f
        count.post(GiftCountBumpTask(count))
    }

    private class GiftCountBumpTask(private val count: TextView) : Runnable {
        override fun run() {
            // Pivots are set inside the posted task, where the laid-out width and height are used
            // to centre the scale; the label then grows from 0.3 to full size over 200ms after a
            // 200ms delay.
            count.pivotX = count.width / 2f
            count.pivotY = count.height / 2f
            count.scaleX = .3f
            count.scaleY = .3f
            count.animate().setStartDelay(200).scaleX(1f).scaleY(1f).setDuration(200).start()

            if (Logger.isEnabled()) {
                Logger.getDefaultLogger().debug("Bump !!".toString())
            }
        }
    }

    companion object {
        private const val COLOR_L1_INNER: Int = 3182318
        private val COLOR_L1_OUTER: Int = 0xFF308EEE.toInt()
        private const val COLOR_L2_INNER: Int = 7882994
        private val COLOR_L2_OUTER: Int = 0xFF7848F2.toInt()
        private val COLOR_L3_INNER: Int = 16456617
        private val COLOR_L3_OUTER: Int = 0xFFFB1BA9.toInt()
        private val COLOR_L4_INNER: Int = 16201270
        private val COLOR_L4_OUTER: Int = 0xFFF73636.toInt()
        private const val COLOR_L5_INNER: Int = 16759296
        private val COLOR_L5_OUTER: Int = 0xFFFFBA00.toInt()
    }
}
