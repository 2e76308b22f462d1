/*
 * Drives one shared ExoPlayer for a RecyclerView list so that only the item at the recorded
 * position plays, looping, in a single bound PlayerView. While the list moves, ScrollDetector sets
 * preview and pauses. When scrolling stops, it records the first visible position and asks the
 * adapter to rebind that item, and the rebind can then call tryPlayAttach to start playback there.
 * exoEngine and player must be assigned before play or tryPlayAttach runs. LifeBinder forwards
 * lifecycle pause, resume and destroy to the controller.
 */
package bric.blueberry.live.ui.lives.bucky

import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.live.model.Attach
import bric.blueberry.live.video.ExoEngine
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView

class VideoListCtrl {

    /**
     * Both lateinit fields are read by play without a check, so they must be set first; only
     * stopPlayer tests whether player was assigned.
     */
    lateinit var exoEngine: ExoEngine
    lateinit var player: ExoPlayer

    var boundPlayView: PlayerView? = null
    var preview = false
    private var lifeBinder: LifeBinder? = null

    /** 正在播放的列表位置 */
    var position = -1

    private val playingListener by lazy { PlayingListener() }

    fun play(uri: Uri) {
        var mediaSource = exoEngine.dataSourceFactory().let { dataTypeFactory ->
            ProgressiveMediaSource.Factory(dataTypeFactory).createMediaSource(uri)
        }
        player.playWhenReady = true
        player.prepare(mediaSource)
        player.repeatMode = Player.REPEAT_MODE_ONE

        // Removing before adding keeps a single registration when play is called once per new
        // item.
        player.removeListener(playingListener)
        player.addListener(playingListener)
    }

    /**
     * The binder is built only on the first call and keeps that first lifecycle; later calls add
     * the same observer to the lifecycle passed.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        if (lifeBinder == null) {
            lifeBinder = LifeBinder(lifecycle)
        }
        (lifeBinder!!).run {
            lifecycle.addObserver(this)
        }
    }

    /**
     * Does nothing while no view is bound, so lifecycle pauses before any item plays never touch
     * the player.
     */
    fun pausePlayer() {
        boundPlayView?.let { player.playWhenReady = false }
    }

    fun resumePlayer() {
        boundPlayView?.let { player.playWhenReady = true }
    }

    fun stopPlayer() {
        if (this::player.isInitialized) {
            player.stop()
            player.release()
        }
    }

    /** 若 [position] 为当前播放位置, 暂停播放并解绑播放视图 */
    fun tryIntercept(position: Int): Unit? = when (this.position) {
        // Returns null when the position matches but no view is bound, and Unit otherwise.
        position -> {
            pausePlayer()
            boundPlayView?.let {
                it.player = null
                boundPlayView = null
            }
        }

        else -> Unit
    }

    /**
     * 播放 [attach], 并在 [playerView] 上显示播放流
     *
     * 预览中、位置不符或没有播放地址时, 提前返回 false
     */
    fun tryPlayAttach(
        attach: Attach,
        position: Int, playerView: PlayerView,
        stateListener: OnPlayerStateChanged?
    ): Boolean {
        //为预览状态, 不播放
        if (preview) return false
        //位置待定: 还不能够播放页面
        if (this.position != position) return false

        // The tag lets a later switch to another view notify this view's listener with false.
        playerView.setTag(R.id.itemObj, stateListener)
        //just for player-view cover
        playingListener.stateListener = stateListener

        // Inside run, this is the previously bound view, possibly null; the same view only
        // resumes, while a different one is detached first.
        this.boundPlayView.run {
            if (playerView === this) {
                resumePlayer() // 播放中 | 启动播放
            } else {
                // 清理原播放器状态
                if (this != null) {
                    this.player = null
                    val oldListener = getTag(R.id.itemObj)?.let { it as? OnPlayerStateChanged }
                    oldListener?.onPlayingChanged(false)
                }

                // 需要更新
                val path = attach.fileUrl
                if (path.isNullOrEmpty()) return false

                play(Uri.parse(path))
                playerView.visibility = View.VISIBLE
                // Qualified so that player means the ExoPlayer, not the old view's player
                // property.
                playerView.player = this@VideoListCtrl.player

                boundPlayView = playerView
            }
        }

        return true
    }

    fun createScrollDetector(adapter: RecyclerView.Adapter<*>) = ScrollDetector(this, adapter)

    class ScrollDetector(
        private val ctrl: VideoListCtrl,
        private var adapter: RecyclerView.Adapter<*>,
    ) : RecyclerView.OnScrollListener() {
        // Dragging and settling both count as moving. For example, a list that stops with item 4
        // as the first visible row makes 4 the playing position, even if item 5 fills most of the
        // screen.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // The cast throws unless the list uses a LinearLayoutManager.
                    val layoutManger = recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManger.findFirstVisibleItemPosition()
                    ctrl.preview = false
                    ctrl.position = position
                    adapter.notifyItemChanged(position)
                }
                else -> {
                    ctrl.preview = true
                    ctrl.pausePlayer()
                }
            }
        }

        /**
         * Jumps the list to position and lets that item play, as an idle scroll ending there
         * would.
         */
        fun scrollTo(recyclerView: RecyclerView, position: Int) {
            recyclerView.scrollToPosition(position)
            ctrl.preview = false
            ctrl.position = position
            adapter.notifyItemChanged(position)
        }
    }

    /** 获取列表项播放状态 */
    interface OnPlayerStateChanged {
        fun onPlayingChanged(isPlaying: Boolean)
    }

    // just for playerView
    private inner class PlayingListener : Player.EventListener {

        var stateListener: OnPlayerStateChanged? = null

        /**
         * Reports only true, when playback is wanted and the state is ready; false comes from
         * tryPlayAttach when it switches views.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 3: STATE_READY
            if (playWhenReady && 3 == playbackState) {
                stateListener?.onPlayingChanged(true)
            }
        }
    }


    inner class LifeBinder(var lifecycle: Lifecycle?) : LifecycleObserver {

        val ctrl: VideoListCtrl
            get() = this@VideoListCtrl

        /**
         * Releases the player and drops the observer, so a destroyed lifecycle is not kept.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            ctrl.stopPlayer()

            lifecycle?.removeObserver(this)
            lifecycle = null
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            ctrl.pausePlayer()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            ctrl.resumePlayer()
        }
    }
}
