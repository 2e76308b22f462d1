/*
 * Wraps a TIMMessage and resolves its image element and preferred picture once, at construction;
 * the getters read those. cacheImage downloads the picture through the SDK into the caller's
 * directory and reuses a non-empty file from an earlier call. isRead is held in memory only and
 * starts false.
 */
package bric.blueberry.live.model.im

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Size
import bric.blueberry.live.model.conversation.ImMsg
import com.tencent.TIMCallBack
import com.tencent.TIMImage
import com.tencent.TIMImageElem
import com.tencent.TIMImageType
import com.tencent.TIMMessage
import java.io.File

/**
 * A message with a picture (its first image element): the sender's local file, the picture's
 * size and URL, and a local copy made on demand.
 */
class ImageMsg(timMsg: TIMMessage) : ImMsg(timMsg) {

    override val description: CharSequence
        get() = "[图片]"

    /**
     * Scans every element and keeps the first image one. When there is none it is null, and then
     * every image getter answers empty or zero.
     */
    private val elem: TIMImageElem? =
        (0 until msg.elementCount.toInt()).map { msg.getElement(it) }.firstOrNull { it is TIMImageElem } as TIMImageElem?

    /**
     * The large picture, else the original, else any.
     */
    private val image: TIMImage? = elem?.imageList?.let { list ->
        list.firstOrNull { it.type == TIMImageType.Large }
            ?: list.firstOrNull { it.type == TIMImageType.Original }
            ?: list.firstOrNull()
    }

    /**
     * The local file the sender sent; empty or null on the receiving side.
     */
    val path: String?
        get() = elem?.path

    val width: Int
        get() = image?.width?.toInt() ?: 0

    val height: Int
        get() = image?.height?.toInt() ?: 0

    /**
     * An empty URL counts as none.
     */
    val remoteUrl: String?
        get() = image?.url?.takeIf { it.isNotEmpty() }

    /**
     * The size of the local file's picture, null without a readable file.
     */
    val size: Size? by lazy {
        val p = path
        if (p.isNullOrEmpty() || !File(p).isFile) {
            null
        } else {
            val options = BitmapFactory.Options()
            // Only the header is decoded, so no bitmap memory is taken; a failed decode leaves the
            // sizes non-positive. The lazy value is computed once and kept, even a null from a
            // file that appears later.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(p, options)
            if (options.outWidth > 0 && options.outHeight > 0) Size(options.outWidth, options.outHeight) else null
        }
    }

    var isRead = false
        private set

    fun markRead() {
        isRead = true
    }

    /**
     * Makes a local copy of the picture in [dir] (kept there for next time) and tells [callback]
     * its path on the main thread. Nothing happens without a directory or a URL, or when the
     * download fails.
     */
    fun cacheImage(dir: File?, whichOne: Int, callback: OnImImageCallback) {
        val image = image ?: return
        val url = remoteUrl ?: return
        dir ?: return
        // Named by the image's uuid, else by the URL's hash in hex; a hash of -1 gives "ffffffff"
        // and the file "im_ffffffff".
        val name = image.uuid.takeIf { it.isNotEmpty() } ?: Integer.toHexString(url.hashCode())
        val file = File(dir, "im_$name")
        if (file.isFile && file.length() > 0) {
            // Posted rather than called, so on a cache hit the callback never runs inside
            // cacheImage.
            Handler(Looper.getMainLooper()).post { callback.onImImageLoaded(file.absolutePath, whichOne) }
            return
        }
        image.getImage(file.absolutePath, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
                callback.onImImageLoaded(file.absolutePath, whichOne)
            }
        })
    }
}
