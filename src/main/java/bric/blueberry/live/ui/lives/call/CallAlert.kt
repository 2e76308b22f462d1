/*
 * Plays a looping alert sound from a bundled asset on the IO scheduler and tears it down again.
 * play() resets the shared MediaPlayer, opens the asset descriptor and starts playback. stop() can
 * be called directly or runs when the subscription is disposed; it stops the player, closes the
 * descriptor and clears the subscription.
 */
package bric.blueberry.live.ui.lives.call

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeCompletable

/**
 * 用于通话时的来电提示音播放
 */
class CallAlert(private val context: Context) {
    private val am = context.assets

    /**
     * Created on first access and reset at each play, so later calls reuse this one instance.
     */
    val player: MediaPlayer by lazy { MediaPlayer() }
    /**
     * Kept open while playing because the player reads from it; stop() closes it.
     */
    private var fd: AssetFileDescriptor? = null
    private var playing: Disposable? = null

    fun play() {
        val sub = Completable.create {
            player.reset()
            val afd = am.openFd("call.mp3")
            // Offset and length are required because an asset descriptor points into the packaged
            // APK, and the sound is only a slice of that file.
            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            fd = afd

            player.run {
                prepare()
                isLooping = true
                start()
            }

            // Disposing the subscription runs stop() through this callback.
            it.setCancellable {
                stop()
            }
        }
            .subscribeOn(Schedulers.io())
            .doFinally { playing = null }
            .subscribeCompletable { }

        playing = sub
    }

    fun stop() {
        try {
            // The player is stopped and released only when a source was set and it reports
            // playing; otherwise only the cleanup below runs.
            if (fd != null && player.isPlaying) {
                player.apply {
                    stop()
                    release()
                }
            }
        } catch (e: Exception) {
            if (Logger.isEnabled()) {
                Logger.getInstance().error(Unit.toString(), e)
            }
        }

        // 不论播放器状态，都释放资源
        fd?.close()
        fd = null

        playing?.dispose()
        playing = null
    }
}
