/*
 * Response body wrapper that counts bytes as the caller reads them and reports each read to a
 * ProgressListener, while content type and length are delegated to the wrapped body.
 */
package app.http.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.IOException

class ProgressResponseBody constructor(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // The wrapped source is built once and cached, so every source() caller shares one
        // counter; a fresh wrapper on each call would restart the count at zero.
        if (bufferedSource == null) bufferedSource = wrapSource(responseBody.source()).buffer()
        return bufferedSource!!
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            private var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                // Called on every read, including the final -1 with done true; e.g. reads of 8192
                // and 2000 bytes, then end of stream, on a 10192-byte body report 8192, 10192,
                // then 10192 done. contentLength is -1 when the length is unknown.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }
    }
}
