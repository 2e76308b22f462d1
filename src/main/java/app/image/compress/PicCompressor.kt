/*
 * Shrinks an image file as an Observable source: it either passes the original through or decodes
 * a bitmap, writes it as a JPEG into MediaCache and emits that file. Bounds are read first without
 * decoding pixels, and files of at most 1 MiB whose longer side is within maxBound are emitted
 * unchanged. Otherwise the image is decoded, downsampled when too large, re-encoded at quality 70
 * for large files or 85 for others, and given the original EXIF orientation. createCompressor runs
 * this on the io scheduler and turns any error into the original file.
 */
package app.image.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import app.media.MediaCache
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.helper.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PicCompressor constructor(
    private val origin: File,
    private val maxBound: Int
) : ObservableOnSubscribe<File> {

    override fun subscribe(emitter: ObservableEmitter<File>) {

        // More than 1,048,576 bytes counts as large; that forces re-encoding even when no resize
        // is needed, and it lowers the JPEG quality.
        val largeFile = origin.length() > 1024 * 1024

        var outFile: File

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(origin.absolutePath, options)

        // Only the longer side is compared with maxBound.
        val needResize = (options.outWidth.coerceAtLeast(options.outHeight)) > maxBound

        if (!largeFile && !needResize) {
            if (Logger.isEnabled) {
                Logger.getLogger().debug("No need resize or compress pic " + origin.absolutePath)
            }
            if (!emitter.isDisposed) {
                emitter.onNext(origin)
                emitter.onComplete()
            }
            return
        } else {
            if (needResize) {
                val ww: Int
                val wh: Int
                // Only the longer side is bounded: the other requirement is set to 0 so
                // calculateInSampleSize divides by the bounded side alone. E.g. a 2000x3000
                // portrait with maxBound 1000 gives wh = 1000 and inSampleSize floor(3000/1000) =
                // 3.
                if (options.outHeight > options.outWidth) {
                    ww = 0
                    wh = maxBound
                } else {
                    ww = maxBound
                    wh = 0
                }
                calculateInSampleSize(ww, wh, options.outWidth, options.outHeight, options, false)
            } else {
                // Large file but within bounds: it is decoded at full size with the default sample
                // size, only to be re-encoded at lower quality.
                options.inJustDecodeBounds = false
            }
        }

        if (Logger.isEnabled) {
            Logger.getLogger().debug("start compress decode")
        }
        val bitmap = BitmapFactory.decodeFile(origin.absolutePath, options)
        if (bitmap == null) {
            if (!emitter.isDisposed) {
                emitter.onError(IOException("Faild to decode file. " + origin.absolutePath))
            }
            return
        }
        outFile = MediaCache.createCacheFile(origin.name + "-min.jpg")

        val bos: BufferedOutputStream
        try {
            bos = BufferedOutputStream(FileOutputStream(outFile))
        } catch (e: Exception) {
            bitmap.recycle()
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
            return
        }

        val quality = if (largeFile) 70 else 85

        val success: Boolean
        try {
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
        } finally {
            try {
                bos.flush()
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bitmap.recycle()
        }

        // The re-encoded JPEG carries no orientation tag of its own, so the original's is copied
        // over; a failure here is only logged and does not fail the result.
        try {
            val exif = ExifInterface(origin.absolutePath)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val ei = ExifInterface(outFile.absolutePath)
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            ei.saveAttributes()
        } catch (e: Exception) {
            if (Logger.isEnabled) {
                Logger.getLogger().warn("write exif error " + e.message)
            }
        }

        // If the emitter was disposed in the meantime, the written file stays in the cache and
        // nothing is emitted.
        if (!emitter.isDisposed) {
            if (success) {
                if (Logger.isEnabled) {
                    Logger.getLogger().debug("compressed out: " + outFile.absolutePath)
                }
                emitter.onNext(outFile)
                emitter.onComplete()
            } else {
                emitter.onError(RuntimeException("Compress pic error"))
            }
        }
    }

    companion object {

        /**
         * Used with onErrorReturn: it prints the error and substitutes the original file, so
         * callers get a usable file instead of an error.
         */
        class ErrorFallback constructor(private val origin: File) : Function<Throwable, File> {

            override fun apply(throwable: Throwable): File {
                throwable.printStackTrace()
                return origin
            }
        }

        /**
         * Sets options.inSampleSize to the floor of size divided by requirement and turns full
         * decoding back on. A requirement of 0 leaves that dimension unbounded, so only the other
         * ratio is used. With both given, centerInside takes the larger ratio and otherwise the
         * smaller. E.g. 4000x3000 with reqWidth 1000 and reqHeight 0 gives floor(4.0) = 4, while a
         * width of 1500 gives floor(1.5) = 1, so no downsampling happens below twice the bound.
         */
        fun calculateInSampleSize(
            reqWidth: Int,
            reqHeight: Int,
            width: Int,
            height: Int,
            options: BitmapFactory.Options,
            centerInside: Boolean
        ) {
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {
                if (reqHeight == 0) {
                    inSampleSize = Math.floor(width.toDouble() / reqWidth).toInt()
                } else if (reqWidth == 0) {
                    inSampleSize = Math.floor(height.toDouble() / reqHeight).toInt()
                } else {
                    val heightRatio = Math.floor(height.toDouble() / reqHeight).toInt()
                    val widthRatio = Math.floor(width.toDouble() / reqWidth).toInt()
                    inSampleSize = if (centerInside) {
                        if (heightRatio < widthRatio) widthRatio else heightRatio
                    } else {
                        if (heightRatio < widthRatio) heightRatio else widthRatio
                    }
                }
            }

            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
        }

        /**
         * Reads only width and height without decoding pixels; returns null only when decodeFile
         * throws, so a file that cannot be decoded but does not throw still returns the options.
         */
        fun readImageBounds(imageFile: String): BitmapFactory.Options? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            try {
                BitmapFactory.decodeFile(imageFile, options)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return options
        }

        /**
         * Subscribes on the io scheduler and never signals an error downstream: any failure emits
         * the origin file and then completes.
         */
        fun createCompressor(origin: File, maxBound: Int): Observable<File> {
            return Observable.create(PicCompressor(origin, maxBound))
                .subscribeOn(Schedulers.io())
                .onErrorReturn(ErrorFallback(origin))
        }
    }
}
