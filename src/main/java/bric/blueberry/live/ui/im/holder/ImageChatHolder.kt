/*
 * Binds an image message row: it sizes the ImageView to the image's aspect ratio within half the
 * screen width, shows a local file for the user's own messages when one exists, and otherwise
 * fetches the remote image in the background. The fetch runs cacheImage on the IO dispatcher with
 * the holder's adapter position and this holder as the callback. onImImageLoaded then shows the
 * file only if the holder still sits at that position. Each displayed file is recorded in
 * boundData.mediaPath, which onClick passes on to PreviewActivity; bind resets that path first, so
 * a click after rebinding does nothing until a file is known.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.ImageView
import app.media.MediaCache
import bric.blueberry.app.R
import bric.blueberry.live.model.im.ImageMsg
import bric.blueberry.live.model.im.OnImImageCallback
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.im.ExtraMessageItem
import bric.blueberry.live.ui.media.PreviewActivity
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.helper.DataTransport

class ImageChatHolder(
    itemView: View
) : AvatarChatHolder(itemView),
    OnImImageCallback, View.OnClickListener {

    val imageView: ImageView
    private val boundData = object {

        var mediaPath: String? = null

        fun onItemBound(item: PlainItem) {
        }

    }
    /**
     * Longest allowed side in pixels; on a 1080-pixel-wide screen this is 540.
     */
    private val maxBound = (ScreenLayout.screenWidth * 0.5f).roundToInt()

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        getBindUser()?.let { bindAvatar(it) }
        boundData.onItemBound(item)
        boundData.mediaPath = null
        if (item is ExtraMessageItem) {
            // Hard cast: any ExtraMessageItem bound here must carry an ImageMsg.
            val msg = item.msg as ImageMsg
            if (msg.isChecked) {
                statusView.visibility = View.VISIBLE
                statusView.text = msg.cachedTime
            } else {
                statusView.visibility = View.GONE
            }
            setSendingVisible(msg.isSending)
            bindPicture(msg)
            // Cost status is shown only for the user's own messages; other rows get it cleared
            // with nulls.
            if (isMe) {
                bindCostStatus(msg, msg.costInfo)
            } else {
                bindCostStatus(null, null)
            }
        } else {
            imageView.setImageResource(R.drawable.ic_default_light)
        }
    }

    override fun onSelectionChanged(mySide: Boolean) {
        super.onSelectionChanged(mySide)
        // Runs each time the side changes: clips the image to its outline and caps both dimensions
        // at maxBound.
        imageView.clipToOutline = true
        imageView.maxWidth = maxBound
        imageView.maxHeight = maxBound
    }

    private fun bindPicture(msg: ImageMsg): Boolean {
        var proxyWidth = msg.width
        var proxyHeight = msg.height
        // When the message carries no dimensions, the user's own messages fall back to msg.size,
        // but only when a non-empty local path is set.
        if (proxyWidth == 0 || proxyHeight == 0) {
            if (isMe) {
                msg.path?.let {
                    if (it.isNotEmpty()) {
                        msg.size?.let { size ->
                            proxyWidth = size.width
                            proxyHeight = size.height
                        }
                    }
                }
            }
        }

        // Still no usable size: show the dark placeholder and skip both sizing and loading.
        if (proxyWidth == 0 || proxyHeight == 0) {
            imageView.setImageResource(R.drawable.ic_default_dark)
            return true
        }

        val maxSize = maxBound
        // The longer side is capped at maxBound and the other side is scaled to keep the ratio.
        // With maxBound 540, a 2000x1000 image gives width 540 and height 1000/2000*540 = 270, and
        // an 800x1200 image takes the else branch with height 540 and width 360. Square images
        // also go to the else branch, and images smaller than the cap keep their own size.
        if (proxyWidth > proxyHeight) {
            val width = min(maxSize, proxyWidth)
            val height = (proxyHeight.toFloat() / proxyWidth * width).roundToInt()
            imageView.layoutParams?.let {
                it.width = width
                it.height = height
                imageView.layoutParams = it
                imageView.requestLayout()
            }
        } else {
            val height = min(maxSize, proxyHeight)
            val width = (proxyWidth.toFloat() / proxyHeight * height).roundToInt()
            imageView.layoutParams?.let {
                it.width = width
                it.height = height
                imageView.layoutParams = it
                imageView.requestLayout()
            }
        }

        // Set once a local file has been handed to glide, so the remote fetch below is skipped.
        var sign = false
        if (isMe) {
            msg.path?.let {
                if (it.isNotEmpty()) {
                    val file = File(it)
                    if (file.exists()) {
                        sign = true
                        glide
                            .load(file)
                            .setErrorRes(R.drawable.ic_default_light)
                            .setFallbackRes(R.drawable.ic_default_dark)
                            .into(imageView)
                        boundData.mediaPath = file.absolutePath
                    }
                }
            }
        }

        // No usable local file: fetch the remote image and report back through onImImageLoaded.
        if (msg.remoteUrl != null && !sign) {
            imageView.setImageResource(R.drawable.ic_default_light)
            // Captured before the launch so the callback can be matched against the position this
            // request was made for. A value of -1 means the holder has no position and nothing is
            // fetched, and nothing is fetched either when scopeProvider or its scope is null.
            val adapterPosition = adapterPosition
            if (adapterPosition != -1) {
                scopeProvider?.scope?.launch(Dispatchers.IO) {
                    msg.cacheImage(
                        MediaCache.defaultImImageCacheDir,
                        adapterPosition,
                        this@ImageChatHolder
                    )
                }
            }
        }

        return false
    }

    override fun onImImageLoaded(filepath: String, whichOne: Int) {
        val adapterPosition = adapterPosition
        // Drops results for a position this holder no longer shows, as happens after it has been
        // reused for another row.
        if (adapterPosition == -1 || adapterPosition != whichOne) return
        glide
            .load(File(filepath))
            .setErrorRes(R.drawable.ic_default_light)
            .setFallbackRes(R.drawable.ic_default_dark)
            .into(imageView)
        boundData.mediaPath = filepath
    }

    override fun onClick(v: View?) {
        // With no adapter position, or a null or empty mediaPath, the click does nothing;
        // otherwise the path is put into DataTransport under "mediaPath" before PreviewActivity is
        // started.
        if (adapterPosition != -1) {
            boundData.mediaPath?.let { it ->
                if (it.isEmpty()) return@let
                context.run {
                    DataTransport
                        .getInstance()
                        .put("mediaPath", it)
                    startActivity(intentFor<PreviewActivity>())
                }
            }
        }
    }

    init {
        imageView = itemView.findViewById(R.id.image)
        imageView.setOnClickListener(this)
    }
}
