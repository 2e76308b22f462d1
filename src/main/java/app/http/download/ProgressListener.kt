/*
 * Callback receiving the cumulative bytes read, the body's declared length, and whether the end of
 * the body was reached.
 */
package app.http.download

interface ProgressListener {

    fun onProgress(
        bytesRead: Long,
        contentLength: Long,
        done: Boolean
    )
}
