/*
 * Downloads a URL with OkHttp and writes the response body to a file, acting as the source of an
 * RxJava Observable that emits the file path once and then completes. subscribe builds a GET
 * request and lets an optional RequestInterceptor produce the final Request. When a
 * ProgressListener is given, the call runs on a derived client carrying ProgressInterceptor, so
 * reading the body reports progress. Disposing the subscription cancels the call. Exceptions and
 * non-2xx responses go to onError while the emitter is live, and any file at filePath is deleted.
 */
package app.http.download

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import xyz.welnolix.android.helper.Logger
import java.io.File

class DownloadSubscriber constructor(
    private val client: OkHttpClient,
    private val url: String,
    private val filePath: String,
    private val interceptor: RequestInterceptor?,
    private val progressListener: ProgressListener?
) : ObservableOnSubscribe<String> {

    fun getUrl(): String {
        return url
    }

    override fun subscribe(e: ObservableEmitter<String>) {

        if (e.isDisposed) {
            return
        }

        var builder = Request.Builder()
        builder.url(url)
        builder.get()

        // The interceptor receives the builder with the URL and GET already set and must build the
        // Request itself; builder.build() runs only when no interceptor is given.
        val request = (interceptor?.intercept(builder)) ?: builder.build()

        if (e.isDisposed) {
            return
        }

        // newBuilder() derives a client that shares the original's connection pool and settings,
        // so the shared client itself never gains the progress interceptor.
        val httpClient = if (progressListener != null) {
            client.newBuilder()
                .addInterceptor(ProgressInterceptor(progressListener)).build()
        } else {
            client
        }

        try {
            val call = httpClient.newCall(request)

            // Disposal cancels the call, which makes the blocking execute() or body copy throw;
            // the catch below then finds the emitter disposed, skips onError and removes the
            // partial file.
            e.setCancellable {
                if (Logger.isEnabled) {
                    Logger.getLogger().debug("down: ${getUrl()} canceled")
                }
                call.cancel()
            }

            val response = call.execute()

            if (e.isDisposed) {
                return
            }
            try {
                if (response.isSuccessful) {

                    val responseBody = response.body()
                    if (responseBody != null) {
                        val source = responseBody.source().buffer()
                        // 打开文件输出流.
                        val sink = File(filePath).sink().buffer()
                        // sink全部写入source.
                        sink.writeAll(source)
                        // 关闭
                        source.close()
                        sink.flush()
                        sink.close()
                    }

                    if (!e.isDisposed) {
                        e.onNext(filePath)
                        e.onComplete()
                    }

                } else {
                    if (!e.isDisposed) {
                        e.onError(RuntimeException("down http error. HTTP " + response.code()))
                    }

                    // 若果出现错误则进行资源清除
                    val file = File(filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } finally {
                // Closing in finally releases the connection whether the body was copied or an
                // error was emitted.
                response.close()
            }
        } catch (ex: Exception) {
            if (!e.isDisposed) {
                e.onError(ex)
            }
            // 若果出现错误则进行资源清除
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    interface RequestInterceptor {
        fun intercept(builder: Request.Builder): Request
    }
}
