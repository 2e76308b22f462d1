/*
 * Uploads media files in two steps: it asks the server for one upload meta per file and pairs
 * metas and files in order. For each pair a Shoot POSTs the file to the meta's url, reports it to
 * fileUpload, and emits the returned attachment in a Box.
 */
package bric.blueberry.live.api

import bric.blueberry.live.AppDep
import bric.blueberry.live.AttachmentInfo
import bric.blueberry.live.ObjectInfo as UploadMeta
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable

class Uploading(private var bizKey: String, private val files: List<MediaFile>) {

    companion object {
    }

    class Box(file: String, val attach: AttachmentInfo)

    /**
     * Blocking OkHttp upload that runs on the subscribing thread each time its Observable is
     * subscribed.
     */
    private class Shoot(private val client: OkHttpClient, val file: MediaFile, private val meta: UploadMeta):ObservableOnSubscribe<Box> {
        override fun subscribe(emitter: ObservableEmitter<Box>) {
            val localFile = File(file.path)
            val req = Request.Builder().let {
                it.url(meta.url).post(RequestBody.create(file.media, localFile))
                it.build()
            }

            if (emitter.isDisposed) return

            // Collects either a non-2xx status or a thrown exception, so both paths end in one
            // onError.
            var fail: Exception? = null
            try {
                val resp = client.newCall(req).execute()
                if(resp.isSuccessful) {
                    if(Logger.isEnabled()) {Logger.get().debug("uploaded (${resp.code()}): $file")}
                } else {
                    if(Logger.isEnabled()) {Logger.get().error("upload fail (${resp.code()}): $file", null)}
                    fail = IOException("upload fail for http.code ${resp.code()}")
                }
                resp.close()
            } catch(e: Exception) {
                fail = e
                if(Logger.isEnabled()) {Logger.get().error(e.toString(), null)}
            }

            if (fail != null) {
                // onError is sent only while the emitter is live; otherwise RxJava routes it to
                // its global error handler.
                if(!emitter.isDisposed) emitter.onError(fail)
                return
            }

            if (emitter.isDisposed) return

            // report the finished upload to the server, which answers with the attachment
            val meta1 = FileUploadRequest(meta.objectKey, localFile.name, localFile.length(), file.ext, file.media.toString(), null, null)
            val subscr = AppDep.appc.api.fileUpload(meta1).subscribeObservable({
                if(Logger.isEnabled()) {Logger.get().debug("callback to server: $file")}
            }, { e ->
                if(Logger.isEnabled()) {Logger.get().error("upload error", e)}
                if(!emitter.isDisposed) emitter.onError(e ?: RuntimeException("Upload error"))
            }, null, { item:AttachmentInfo ->
                val packed = Box(file.path, item)
                if(!emitter.isDisposed) {
                    emitter.onNext(packed)
                    emitter.onComplete()
                }
            })
            // Disposing cancels the pending server callback; the POST has already finished by this
            // point.
            emitter.setCancellable {
                if(!subscr.isDisposed) subscr.dispose()
            }
        }
    }

    val uploaded: MutableList<Box> = ArrayList(files.size)
    /**
     * Set when uploadMetas emits; reading it earlier throws.
     */
    private lateinit var preMetas: List<UploadMeta>

    /**
     * Shared by all Shoots of this Uploading, with a 30-second connect timeout.
     */
    private val httpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30_000, TimeUnit.MILLISECONDS)
        builder.build()
    }


    private fun applyUploadMeta(expectNum: Int): Observable<List<UploadMeta>> {
        return AppDep.appc.api.uploadMetas(bizKey, expectNum)
            .doOnNext {
                preMetas = it
            }
    }

    /**
     * zipWith stops at the shorter list, so with 3 files and 2 metas only the first 2 files are
     * uploaded. Each POST blocks the thread that emits its pair, yet the server callbacks may
     * deliver Boxes out of order; the first error ends the stream.
     */
    fun upload(): Observable<Box> {
        return applyUploadMeta(files.size)
            .flatMapIterable { it }
            .zipWith(Observable.fromIterable(files), BiFunction<UploadMeta, MediaFile, Shoot> { t, u ->
                Shoot(httpClient, u, t)
            })
            .flatMap {
                Observable.create(it)
            }
    }
}
