/*
 * Lets the user pick images or videos with the Phoenix picker, optionally crops a single picked
 * image with UCrop, and publishes each result on a relay. A peek method starts the picker with
 * request code 3298, and the host must forward its onActivityResult here. Picker results are
 * handled in a coroutine that either emits them at once or starts UCrop. The crop result comes
 * back through onActivityResult as UCrop.REQUEST_CROP and emits the file recorded in cropOpt.file.
 * The crop size from setCrop must be set before the picker result arrives, and bindLifecycle
 * disposes the coroutine scope on ON_DESTROY.
 */
package bric.blueberry.live.ui2

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.guoxiaoxing.phoenix.core.PhoenixOption
import com.guoxiaoxing.phoenix.core.model.MediaEntity
import com.guoxiaoxing.phoenix.core.model.MimeType
import com.guoxiaoxing.phoenix.picker.Phoenix
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.yalantis.ucrop.UCrop
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bric.blueberry.live.service.AppConf
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.helper.Logger

class GalleryGo2(activity: Activity) : BasePresenter , LifecycleObserver{

    interface GalleryGoProvider {
        val gallery: GalleryGo2
    }

    companion object {
        fun asProvider(obj: Any): GalleryGoProvider? {
            return obj as? GalleryGoProvider
        }

        fun fromObject(obj: Any): GalleryGo2? {
            // Accepts either a GalleryGo2 itself or any object implementing GalleryGoProvider, and
            // returns null for anything else.
            return (obj as? GalleryGo2) ?: (asProvider(obj)?.gallery)
        }
    }

    private var activity: Activity = activity
    var mediaSizeFilter: Int = 1024 * 50
    /**
     * Shared crop state: setCrop writes width and height, handleResult writes file when a crop
     * starts, and onActivityResult reads file when the crop returns; a size of zero on either side
     * means no cropping.
     */
    private val cropOpt = object {
        var width : Int = 0
        var height: Int = 0
        var file : File? = null

        val widthFloat: Float
            get() = width.toFloat()
        val heightFloat:Float
            get() = height.toFloat()
        val aspectRatioGcd: Int
            get() = this@GalleryGo2.getGcd(width, height)

        fun isValid():Boolean = width > 0 && height > 0
    }

    var enableCamera: Boolean = AppConf.shazam
    private val scope = CoroutineContextProvider()
    /**
     * A PublishRelay never terminates and only delivers items emitted after a subscriber attaches,
     * so observers must subscribe before a result comes back.
     */
    private val relay: Relay<MediaEntity> = PublishRelay.create()

    fun getMediaFileObservable(): Observable<String> = relay.map { mediaEntity -> mediaEntity.finalPath }
    fun getMediaObservable(): Observable<MediaEntity> = relay

    // 请求码 3298 由 onActivityResult 处理
    fun peekImageOrVideo() {
        Phoenix.with()
            .theme(PhoenixOption.THEME_DEFAULT)
            .fileType(MimeType.ofAll())
            .maxPickNumber(1)
            .minPickNumber(1)
            .spanCount(4)
            .enablePreview(true)
            .enableCamera(enableCamera)
            .enableAnimation(true)
            .enableCompress(true)
            .compressPictureFilterSize(1024)
            .compressVideoFilterSize(2018)
            .thumbnailHeight(160)
            .thumbnailWidth(160)
            .enableClickSound(false)
            .pickedMediaList(listOf())
            .videoFilterTime(0) //视频最大筛选时长
            .mediaFilterSize(mediaSizeFilter)
            .start(activity, 1, 3298)
    }

    fun peekSingle() {
        Phoenix.with()
            .theme(PhoenixOption.THEME_DEFAULT)
            .fileType(MimeType.ofImage())
            .maxPickNumber(1)
            .minPickNumber(1)
            .spanCount(4)
            .enablePreview(true)
            .enableCamera(enableCamera)
            .enableAnimation(true)
            .enableCompress(true)
            .compressPictureFilterSize(1024)
            .compressVideoFilterSize(2018)
            .thumbnailHeight(160)
            .thumbnailWidth(160)
            .enableClickSound(false)
            .pickedMediaList(listOf())
            .videoFilterTime(0) //视频最大筛选时长
            .mediaFilterSize(mediaSizeFilter)
            .start(activity, 1, 3298)
    }


    fun peekSingleVideo(){
        Phoenix.with()
            .theme(PhoenixOption.THEME_DEFAULT)
            .fileType(MimeType.ofVideo())
            .maxPickNumber(1)
            .minPickNumber(1)
            .spanCount(4)
            .enablePreview(true)
            .enableCamera(enableCamera)
            .enableAnimation(false)
            .enableCompress(true)
            .compressPictureFilterSize(1024)
            .compressVideoFilterSize(2018)
            .thumbnailHeight(160)
            .thumbnailWidth(160)
            .enableClickSound(false)
            .pickedMediaList(listOf())
            .videoFilterTime(0) //视频最大筛选时长
            .mediaFilterSize(mediaSizeFilter)
            .start(activity, 1, 3298)
    }

    fun peek(maxCount: Int) {
        // A maxCount of zero or less is raised to 1, so at least one item is always allowed.
        val max = Math.max(1, maxCount)
        Phoenix.with()
            .theme(PhoenixOption.THEME_DEFAULT)
            .fileType(MimeType.ofImage())
            .maxPickNumber(max)
            .minPickNumber(1)
            .spanCount(4)
            .enablePreview(true)
            .enableCamera(enableCamera)
            .enableAnimation(true)
            .enableCompress(true)
            .compressPictureFilterSize(1024)
            .compressVideoFilterSize(2018)
            .thumbnailHeight(160)
            .thumbnailWidth(160)
            .enableClickSound(false)
            .pickedMediaList(listOf())
            .videoFilterTime(0) //视频最大筛选时长
            .mediaFilterSize(mediaSizeFilter)
            .start(activity, 1, 3298)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun unsubscribe() {
        scope.dispose()
        if (Logger.isEnabled) {
            Logger.get().debug("gallery go 2 unsub")
        }
    }

    override fun subscribe() {
        if (Logger.isEnabled) {
            Logger.get().debug("gallery go 2 sub")
        }
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        // Removing before adding keeps repeated calls from registering this observer twice, which
        // would run unsubscribe twice on destroy.
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
        if(lifecycle.currentState == Lifecycle.State.DESTROYED) return
        scope.scope.launch {
            // The state is checked again because the lifecycle may be destroyed between launch and
            // the start of the coroutine.
            if(lifecycle.currentState == Lifecycle.State.DESTROYED) return@launch
            subscribe()
        }
    }

    fun setCrop(w:Int, h:Int):GalleryGo2 {
        cropOpt.width = w
        cropOpt.height = h
        return this
    }

    fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK){
            // Results are handled in the scope so that decoding the image bounds can move to the
            // IO dispatcher without blocking the caller.
            if(requestCode == 3298) {
                val list = Phoenix.result(data)
                list?.run {
                    scope.scope.launch {
                        handleResult(this@run)
                    }
                }
            }

            if(requestCode == UCrop.REQUEST_CROP) {
                if(data!= null) {
                    val resultUri = UCrop.getOutput(data)
                    if(resultUri != null) {
                        cropOpt.file?.run {
                            // The emitted path is the crop target stored when the crop started,
                            // not resultUri; the entity is labelled as image/jpeg.
                            notifyNextResult(MediaEntity(absolutePath, 0L, 1, "image/jpeg"))
                        }
                    }
                }
            }
        }else if(resultCode == UCrop.RESULT_ERROR) {
            val cropError = if(data != null) UCrop.getError(data) else null
            if(Logger.isEnabled) {
                Logger.get().error(" Crop error..", cropError)
            }
            // Clearing the target on a crop error means a later REQUEST_CROP result has no file to
            // emit.
            cropOpt.file = null
        }
    }


    private suspend fun handleResult(result: List<MediaEntity>) {
        if(result.isEmpty()) return

        // Cropping only applies to exactly one picked item when setCrop has given a positive width
        // and height; otherwise every item is emitted unchanged.
        if (result.size != 1 || !cropOpt.isValid()) {
            // 多选或未设置裁切
            withContext(Dispatchers.Main) {
                result.forEach {
                    // isActive stops the emission partway through the list if the coroutine has
                    // been cancelled.
                    if(isActive)
                        notifyNextResult(it)
                }
            }
            return
        }

        val mediaEntity = result.first()
        val finalPath = mediaEntity.finalPath
        val options = withContext(Dispatchers.IO) {
            val opts = BitmapFactory.Options()
            // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
            // the bitmap.
            opts.inJustDecodeBounds = true
            // 1: 图片
            if(mediaEntity.fileType == 1){
                BitmapFactory.decodeFile(finalPath, opts)
            }
            opts
        }

        val mediaWidth = options.outWidth
        val mediaHeight = options.outHeight
        // A file whose bounds are not read, such as a video or an image that fails to decode,
        // reports non-positive sizes and so passes through uncropped; an image larger than the
        // crop box on either side goes to UCrop.
        if (mediaWidth <= cropOpt.width && mediaHeight <= cropOpt.height) {
            // 不需要裁切
            notifyNextResult(mediaEntity)
        } else {
            // 裁切
            val file = File(finalPath)
            val cropFile = buildCropFile(file)
            cropOpt.file = cropFile
            val gcd = cropOpt.aspectRatioGcd
            val fgcd = gcd.toFloat()
            if (Logger.isEnabled) {
                Logger.get().debug("crop opt: ${cropOpt.width}x${cropOpt.height}  == $fgcd: ${cropOpt.widthFloat / fgcd}x${cropOpt.heightFloat / fgcd}")
            }
            // With setCrop(1080, 720) the aspect ratio is 3x2 and the output is capped at
            // 1080x720; the result returns through onActivityResult.
            UCrop.of(Uri.fromFile(file), Uri.fromFile(cropFile))
                .withAspectRatio(cropOpt.widthFloat / fgcd, cropOpt.heightFloat / fgcd)
                .withMaxResultSize(cropOpt.width, cropOpt.height)
                .start(activity)
        }
    }

    /**
     * Euclid's algorithm on the larger and smaller value: for 1080 and 720, r = 360, then 720 %
     * 360 = 0, so 360 is returned; both values must be positive because b is used as a divisor.
     */
    private fun getGcd(i1:Int, i2:Int): Int {
        var r: Int
        var a: Int
        var b: Int
        if (i1 > i2) {
            a = i1
            b = i2
        } else {
            a = i2
            b = i1
        }
        r = a % b
        while (0 < r) {
            a = b
            b = r
            r = a % b
        }
        return b
    }

    private fun notifyNextResult(mediaEntity: MediaEntity) {
        relay.accept(mediaEntity)
    }

    /**
     * The crop target sits in the same directory as the source file, with _ucp added to the base
     * name.
     */
    private fun buildCropFile(file: File):File{
        return File(file.parentFile, "${file.nameWithoutExtension}_ucp${file.extension}")
    }

}
