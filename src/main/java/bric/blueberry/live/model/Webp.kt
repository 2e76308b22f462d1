/*
 * Decodes an animated WebP file into a FrameSequenceDrawable on the io scheduler, and supplies two
 * bitmap providers and a teardown helper. loadWebpAnimationRx hands the work to WebpSubscriber,
 * which decodes, sets the looping, emits the drawable once and completes when the animation
 * finishes. Disposal or the finish destroys the drawable. releaseImageDrawable destroys any
 * frame-sequence drawable an ImageView holds, directly or inside an AnimatedBitmapDrawable, then
 * clears the view.
 */
package bric.blueberry.live.model

import android.graphics.Bitmap
import android.support.rastermill.FrameSequence
import android.support.rastermill.FrameSequenceDrawable
import android.widget.ImageView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.helper.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

@Suppress("unused")
object Webp {

    /**
     * Hands out the frame bitmaps of an animation, reusing the last released one when it is
     * large enough.
     */
    class CheckingProvider : FrameSequenceDrawable.BitmapProvider {
        private var spare: Bitmap? = null

        override fun acquireBitmap(minWidth: Int, minHeight: Int): Bitmap {
            val reused = spare
            // At most one spare is held, and it is cleared before the size check, so a bitmap that
            // is too small is dropped and a new bitmap of the exact size is made.
            spare = null
            if (reused != null && !reused.isRecycled && reused.width >= minWidth && reused.height >= minHeight) {
                return reused
            }
            return Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888)
        }

        override fun releaseBitmap(bitmap: Bitmap) {
            spare = bitmap
        }
    }


    /**
     * Load Animated WebP as FrameSequenceDrawable
     *
     * @param webp: the webp file
     * @param loop: loop count: loop times: -2: infinity
     * @param webpProvider: the bitmap provider
     *
     * @return Observable
     */
    @JvmStatic
    fun loadWebpAnimationRx(
        webp: File,
        loop: Int,
        webpProvider: FrameSequenceDrawable.BitmapProvider?
    ): Observable<FrameSequenceDrawable> {

        return Observable
            .create(WebpSubscriber(webp, webpProvider, loop))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Release the drawable from the ImageView.
     *
     * @param imageView: imageView
     */
    @JvmStatic
    fun releaseImageDrawable(imageView: ImageView) {

        val drawable = imageView.drawable

        if (drawable != null) {

            // The isDestroyed check keeps a second call from destroying the same drawable again.
            if (drawable is FrameSequenceDrawable && !drawable.isDestroyed) {

                if (Logger.isEnabled()) Logger.get().debug("webp destroy 2")

                drawable.destroy()

            } else if (drawable is AnimatedBitmapDrawable) {

                drawable.stop()

                val animatedDrawable = drawable.drawable

                if (animatedDrawable is FrameSequenceDrawable) {

                    if (!animatedDrawable.isDestroyed) {

                        animatedDrawable.destroy()
                    }
                }
            }
        }

        // The view is cleared in every case, even when it held no drawable or a drawable of
        // another kind.
        imageView.setImageDrawable(null)
    }

    /**
     * A bitmap provider that recycles only the bitmaps it created
     */
    class BitmapPool : FrameSequenceDrawable.BitmapProvider {

        private val pool = HashSet<Bitmap>(16)

        override fun acquireBitmap(minWidth: Int, minHeight: Int): Bitmap {

            // Each call makes a new bitmap one pixel larger each way than asked and tracks it;
            // nothing is reused.
            val bitmap = Bitmap.createBitmap(
                minWidth + 1, minHeight + 1, Bitmap.Config.ARGB_8888
            )

            pool.add(bitmap)

            return bitmap
        }

        override fun releaseBitmap(bitmap: Bitmap?) {

            if (bitmap == null) {
                return
            }

            // Bitmaps this pool did not create are ignored, so it only ever recycles its own.
            if (pool.contains(bitmap)) {

                pool.remove(bitmap)

                bitmap.recycle()
            }
        }
    }

    /**
     * A rx subscriber
     *
     * @property file: the webp file
     * @property provider: the bitmap provider
     * @property loop: the loop times
     */
    private class WebpSubscriber(
        private val file: File,
        private val provider: FrameSequenceDrawable.BitmapProvider?,
        private val loop: Int
    ) : ObservableOnSubscribe<FrameSequenceDrawable> {

        override fun subscribe(emitter: ObservableEmitter<FrameSequenceDrawable>) {

            // use closes both streams even if decoding throws, and Observable.create passes that
            // exception to the subscriber as an error.
            FileInputStream(file).use { stream ->

                BufferedInputStream(stream).use {

                    val sequence = FrameSequence.decodeStream(it)

                    val drawable = FrameSequenceDrawable(sequence, provider)

                    // Behaviour 1 is set first, then replaced by a loop count when loop is
                    // positive or by behaviour 2 when loop is -2; 0 and other negative values keep
                    // behaviour 1.
                    drawable.setLoopBehavior(1)

                    if (loop > 0) {

                        drawable.setLoopCount(loop)

                    } else if (loop == -2) {

                        drawable.setLoopBehavior(2)
                    }

                    // After disposal the finish does nothing, because the cancellable has already
                    // destroyed the drawable.
                    drawable.setOnFinishedListener {

                        if (!emitter.isDisposed) {

                            emitter.onComplete()

                            if (Logger.isEnabled()) Logger.get().debug("webp anim destroyed")

                            if (!drawable.isDestroyed) {

                                drawable.destroy()
                            }
                        }
                    }

                    emitter.setCancellable {

                        if (!drawable.isDestroyed) {

                            if (Logger.isEnabled()) Logger.get().debug("webp anim cancel & destroyed")

                            drawable.destroy()
                        }
                    }

                    // If the subscriber disposed during decoding, nothing is emitted and the
                    // drawable is destroyed unless that has already happened.
                    if (!emitter.isDisposed) {

                        emitter.onNext(drawable)

                    } else {

                        if (!drawable.isDestroyed) {

                            drawable.destroy()
                        }
                    }
                }
            }
        }
    }
}
