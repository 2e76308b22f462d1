/*
 * Blurs image files with RenderScript's intrinsic blur. rxBlur takes each source path on the io
 * scheduler and calls blur, which writes a file of the same name into the shared blur cache
 * directory. blur first makes sure the RenderScript context and blur script exist, then decodes a
 * downsampled bitmap, blurs it and saves it as a JPEG at quality 70.
 */
package bric.blueberry.live.ui.exhibition

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import bric.blueberry.live.AppDep
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.media.MediaCache
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sqrt

class BlurGenerator {
    /**
     * Read only when the blur script is first created in initRender, so changing it after the
     * first blur has no effect on this instance.
     */
    var radius: Float = 4f

    private var renderScript: RenderScript? = null
    private var blurScript: ScriptIntrinsicBlur? = null

    /**
     * Locks on the instance so that concurrent blurs on io threads create the context and script
     * only once; after it returns both are non-null.
     */
    private fun initRender() = synchronized(this) {
        val context = AppDep.instance.context
        if (renderScript == null) {
            renderScript = RenderScript.create(context)
            blurScript = ScriptIntrinsicBlur.create(renderScript!!,
                    Element.U8_4(renderScript!!))
            blurScript!!.setRadius(radius)
        }
    }

    fun createFile(name: String): File {
        return File(blurDir, name)
    }

    /**
     * Emits one File per source path, in order, and an unreadable source ends the stream with an
     * error. Sources with the same file name share one output file, so the later one overwrites
     * the earlier.
     */
    fun rxBlur(froms: List<String>) = Observable
            .fromIterable(froms)
            .subscribeOn(Schedulers.io())
            .map { from ->
                val filename = File(from).name
                val blurFile = createFile(filename)
                blur(from, blurFile.absolutePath)
                blurFile
            }

    fun blur(from: String, to: String) {
        initRender()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(from, options)
        // For a 1024x768 source, the lower bound is ceil(sqrt(786432/65536)) = 4 and the upper
        // bound is min(8, 6) = 6, which gives 6. That rounds up to 8, so a 128x96 bitmap is
        // decoded.
        options.inSampleSize = computeSampleSize(options, 128, 65536)
        options.inJustDecodeBounds = false
        // decodeFile returns null when the file can't be decoded, and that becomes an exception
        // naming the path.
        val bitmapIn = BitmapFactory.decodeFile(from, options)
                ?: throw NullPointerException("can not read source bitmap file. $from")
        try {
            val t = Allocation.createFromBitmap(renderScript, bitmapIn,
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            val tmpOut = Allocation.createTyped(renderScript, t.type)
            val bitmapOut = Bitmap.createBitmap(bitmapIn.width,
                    bitmapIn.height, Bitmap.Config.ARGB_8888)

            t.copyFrom(bitmapIn)
            blurScript!!.setInput(t)
            blurScript!!.forEach(tmpOut)
            tmpOut.copyTo(bitmapOut)
            FileOutputStream(to).use { fos ->
                BufferedOutputStream(fos).use {
                    bitmapOut.compress(Bitmap.CompressFormat.JPEG, 70, it)
                }
            }
            // The output bitmap is freed only when the write succeeds, while the finally block
            // always frees the input.
            bitmapOut.recycle()
        } finally {
            bitmapIn.recycle()
        }
    }

    // Rounds the initial size up to a power of two, or above 8 up to a multiple of 8
    private fun computeSampleSize(options: BitmapFactory.Options,
            minSideLength: Int, maxNumOfPixels: Int): Int {
        val initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels)
        var roundedSize: Int
        if (initialSize <= 8) {
            roundedSize = 1
            while (roundedSize < initialSize) {
                roundedSize = roundedSize shl 1
            }
        } else {
            // Above 8 the size is rounded up to a multiple of 8, so 10 becomes 16 and 17 becomes
            // 24.
            roundedSize = (initialSize + 7) / 8 * 8
        }
        return roundedSize
    }

    // 如果minSideLength和maxNumOfPixels都不为-1，那么取值是一个平衡
    // 值，可以最大程度地同时满足两个参数。如果其中一个为-1，则取最有利
    // 一边的值。
    private fun computeInitialSampleSize(options: BitmapFactory.Options,
            minSideLength: Int, maxNumOfPixels: Int): Int {
        val w = options.outWidth.toDouble()
        val h = options.outHeight.toDouble()
        val lowerBound = if (maxNumOfPixels == -1) 1 else
            ceil(sqrt(w * h / maxNumOfPixels)).toInt()
        val upperBound = if (minSideLength == -1) 128 else
            min(floor(w / minSideLength),
                    floor(h / minSideLength)).toInt()
        return when {
            // A 100x100 image gives a lower bound of 1 and an upper bound of 0, so 1 is used and
            // the image is not downsampled.
            upperBound < lowerBound -> {
                // return the larger one when there is no overlapping zone.
                lowerBound
            }
            maxNumOfPixels == -1 && minSideLength == -1 -> 1
            minSideLength == -1 -> lowerBound
            else -> upperBound
        }
    }

    companion object {
        /**
         * Created on first access and shared by every instance.
         */
        val blurDir: File by lazy {
            MediaCache.createCacheDir("blur")
        }
    }
}
