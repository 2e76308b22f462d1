/*
 * Wraps a blocking OkHttp GET as an Observable that emits the whole response body as one UTF-8
 * string and then completes. The call runs on whichever thread subscribes, and disposing the
 * subscription cancels the call through CallCanceller. A non-success status ends in an error that
 * carries the HTTP code. Any exception from building, executing or reading ends in onError.
 */
package bric.blueberry.live.ui.user.share

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer

class OkGetObserverOnSubscriber(
    val client: OkHttpClient,
    val url: String
) : ObservableOnSubscribe<String> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<String>) {
        if (emitter.isDisposed) return
        val request = Request.Builder().url(url).get().build()
        if (emitter.isDisposed) return
        var response: Response? = null
        try {
            val call = client.newCall(request)
            // This is registered before execute so that a dispose during the request aborts it;
            // each emit below checks isDisposed because disposal can happen at any point.
            emitter.setCancellable(CallCanceller(call))
            response = call.execute()
            if (!response.isSuccessful) {
                if (!emitter.isDisposed)
                    emitter.onError(RuntimeException("http error. HTTP ${response.code()}"))
            } else {
                // A null body completes without emitting anything.
                response.body()
                    ?.let { t ->
                        val s = t.source().use { s -> s.readUtf8() }
                        if (!emitter.isDisposed)
                            emitter.onNext(s)
                    }
                if (!emitter.isDisposed)
                    emitter.onComplete()
            }
        } catch (e: Exception) {
            if (!emitter.isDisposed)
                emitter.onError(e)
        } finally {
            // failures while closing are ignored
            try {
                response?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Callback invoked from a [Disposable] by canceling a Call.
     */
    private class CallCanceller(private val call: Call) : Cancellable {
        @Throws(Exception::class)
        override fun cancel() {
            call.cancel()
        }
    }
}
