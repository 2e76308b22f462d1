/*
 * Extracts a video's duration and MIME type, saves a JPEG thumbnail of one frame to a cache file,
 * and returns all three. The finally block releases the retriever even when extraction or writing
 * throws.
 */
package bric.blueberry.live.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.media.MediaCache
import okhttp3.OkHttpClient
import okio.buffer
import okio.sink
import java.io.File

class VideoMetadata(val context: Context, val uri: Uri) {

    private val httpClient by lazy { OkHttpClient.Builder().build() }

    data class MetaData(
        val during: Long,
        val mediaType: String,
        val thumbnail: File
    )

    suspend fun loadMetadata(): MetaData {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            // A null duration, frame or MIME type makes the non-null assertions throw. The
            // duration is cut down to whole seconds, e.g. 12999 ms becomes 12.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            /**
             * millis to seconds
             */
            val second = duration!!.toLong() / 1000L

            val videoThumbnail = retriever.getFrameAtTime()
            val mediaType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)

            val cache = MediaCache.createCacheDir("videoThumb")
            // The file name comes from the URI's last path segment, so videos that share that
            // segment write to the same thumbnail file.
            val thumbnail = File(cache, uri.lastPathSegment + ".thumb")
            // use closes the sink after the frame is compressed at quality 75, even if compression
            // throws.
            thumbnail
                .sink()
                .buffer()
                .use { bufferedSink ->
                    videoThumbnail!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        75,
                        bufferedSink.outputStream()
                    )
                }

            return MetaData(second, mediaType!!, thumbnail)
        } finally {
            retriever.release()
        }
    }
}
