/*
 * Queues incoming gift motions and plays them one at a time as WebP animations in an ImageView
 * inside the activity's gift panel. add enqueues a gift and calls playNextGift, which pops the
 * next gift once nothing is playing, shows the view and starts loading the animation. When the
 * load completes, fails or is cancelled, currentGift is cleared and playNextGift runs again. Each
 * gift gets a minimum play time, enforced by posting a delayed retry on a main-looper Handler. A
 * queued gift with the same id, sender and sequence but a different receiver may follow without
 * waiting for the current one to end.
 */
package bric.blueberry.live.ui.lives.views

import android.animation.Animator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import bric.blueberry.app.R
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.Webp
import bric.blueberry.live.repo.res.GiftManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.removeFromParent
import xyz.welnolix.android.kt.subscribeObservable
import app.timing.StopWatch as CC
import java.io.File
import java.util.ArrayDeque

class LocalGiftLayer(activity: Activity) : GiftLayer {

    /**
     * Lazy, so the panel is looked up only when it is first used; by then the activity's layout
     * must already be set.
     */
    private val view: LayerView by lazy { LayerView(activity) }

    /**
     * peek returns null when the queue is empty, while pop throws, which is why pop() below
     * catches.
     */
    private val animQueue = ArrayDeque<GiftMotion>()
    /**
     * 当前正在播放的礼物
     */
    override fun currentPlaying(): GiftMotion? {
        return currentGift
    }

    /**
     * Non-null means a gift is playing; only onPlayFinished sets it back to null.
     */
    private var currentGift: GiftMotion? = null

    private val animListener = AnimListener()

    /**
     * When false, bindViewAndPlay starts nothing, so each popped gift is finished at once and
     * skipped.
     */
    private var isResume: Boolean = true // 页面是否处于 resume 状态

    override fun add(gift: GiftMotion) {
        Logger.debug("gift add $gift")
        animQueue.add(gift)
        playNextGift()
    }

    val isPlaying: Boolean
        get() = currentPlaying() != null

    private val handler = Handler(Looper.getMainLooper())
    private val playTimer = CC()

    // 礼物最少播放 1秒
    private val minPlayDuration = 1000L

    /**
     * Cancels any pending retry first, so a hidden layer does not restart playback by itself; it
     * returns true only if the view was showing and has now been removed.
     */
    override fun hide(): Boolean {
        delayToPlay.cancelDelay()
        if (isPlaying) {
            view.clear()
        }
        if (view.isShowing()) {
            view.hideView()
            return true
        }
        return false
    }

    private fun playNextGift() {
        // 查看队列中的下一个礼物
        val nextGift = animQueue.peek()

        // Checked before popping, while currentGift still holds the playing gift.
        val isSameGiftsFromDifferentReceivers = isSameGiftForDiffReceiver(nextGift)

        // 如果不是来自不同接收者的同一个礼物
        if (isSameGiftsFromDifferentReceivers.not()) {
            Logger.debug("gift diff $isPlaying, $nextGift")
            // 正在播放礼物时直接返回
            if (isPlaying) {
                return
            }
        }

        // Even a same-gift follow-up waits here until the current gift has had its minimum time.
        if (delayToPlay.tryDelay()) {
            // 已延迟处理
        } else {
            // Drops any retry that is still queued, so that only this call goes on to pop a gift.
            delayToPlay.cancelDelay()
            currentGift = pop()
            Logger.debug("gift playing $isPlaying, $currentGift")
            val gift = currentGift
            if (gift != null) {
                show()
                if (bindViewAndPlay()) {
                    // 如果播放成功的话, 就直接向下播放下一个
                    playNextGift()
                }
            } else {
                // The queue is empty, so the panel is taken down.
                hide()
            }
        }
    }

    /**
     * Returns null instead of throwing when the queue is empty.
     */
    override fun pop(): GiftMotion? {
        return try {
            animQueue.pop()
        } catch (ex: Exception) {
            // 队列为空
            null
        }
    }

    private inner class DelayPlay : Runnable {
        fun cancelDelay() {
            handler.removeCallbacks(this)
        }

        /**
         * Returns true only while a gift is playing and has been shown for less than
         * minPlayDuration.
         */
        fun tryDelay(): Boolean {
            if (isPlaying) {
                playTimer.stop()
                var duration = playTimer.elapsed
                if (duration < minPlayDuration) {
                    // For example, with elapsed 300 the retry runs 1000 - 300 + 50 = 750 ms later.
                    duration = minPlayDuration - duration + 50
                    // Removing the callback first keeps at most one pending retry.
                    handler.removeCallbacks(this)
                    handler.postDelayed(this, duration)
                    return true
                }
            }
            return false
        }

        override fun run() {
            handler.removeCallbacks(this)
            playNextGift()
        }
    }

    /**
     * Playback starts only if the gift has a package in GiftManager with a secondary file and
     * isResume is true. Otherwise the gift is finished at once, which moves on to the next one.
     */
    private fun bindViewAndPlay(): Boolean {

        var playStarted = false

        val gift = currentGift
        if (gift != null) {
            playTimer.start()
            gift.gift?.let {
                if (isResume) {
                    GiftManager.getPackage(it.giftId)?.paths?.getSecondaryFile()?.let {
                        animListener.setGift(gift)
                        playStarted = playWebpAnim(it)
                    }
                }
            }
            Logger.debug("gift play start: $playStarted")
            if (!playStarted) {
                onPlayFinished(gift)
            }
        }

        return playStarted
    }

    /**
     * Clearing currentGift before recursing lets playNextGift pop the next queued gift.
     */
    private fun onPlayFinished(gift: GiftMotion) {
        Logger.debug("gift play finished: $gift")
        playTimer.stop()
        currentGift = null
        playNextGift()
    }

    private val delayToPlay = DelayPlay()

    /**
     * Makes sure each gift is reported finished exactly once, whether the load completes or is
     * cancelled.
     */
    private inner class AnimListener : Animator.AnimatorListener {
        private var gift: GiftMotion? = null
        override fun onAnimationRepeat(anim: Animator) {
            Logger.debug("gift anim repeat")
        }

        fun setGift(gift: GiftMotion) {
            this.gift = gift
        }

        override fun onAnimationEnd(anim: Animator) {
            Logger.debug("gift anim end: ${anim.isRunning}")
            finish()
        }

        fun finish() {
            // Clearing gift before calling onPlayFinished makes repeated calls do nothing.
            gift?.let {
                gift = null
                onPlayFinished(it)
            }
        }

        override fun onAnimationCancel(anim: Animator) {
            Logger.debug("gift anim cancel: ${anim.isRunning}")
            gift?.let {
                gift = null
                onPlayFinished(it)
            }
        }

        override fun onAnimationStart(anim: Animator) {
            Logger.debug("gift anim start")
        }
    }

    /**
     * 显示礼物播放的view
     */
    override fun show(): Boolean {
        if (!view.isShowing()) {
            view.showView()
            return true
        }
        return false
    }

    private val webpProvider = Webp.CheckingProvider()

    private var webpDisposable: Disposable? = null


    /**
     * Returns true whenever a file is given, before any frame has loaded. The outcome is reported
     * later through animListener.finish.
     */
    private fun playWebpAnim(file: File?): Boolean {
        var playStarted = false

        // 播连续礼物时也需要release
        webpDisposable?.dispose()
        // The disposed load never fires onComplete, so the earlier gift cannot be reported after
        // animListener has moved to the new one.
        webpDisposable = null
        Webp.releaseImageDrawable(view.animView)

        if (file != null) {
            // Errors are turned into an empty completion, so a failed load still releases the
            // drawable and finishes the gift.
            Webp.loadWebpAnimationRx(file, 1, webpProvider)
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { webpDisposable = it }
                .subscribeObservable(onComplete = {
                    Webp.releaseImageDrawable(view.animView)
                    animListener.finish()
                }) {
                    // Each emitted drawable replaces the previous one on the view.
                    view.animView.setImageDrawable(it)
                }
            playStarted = true
        }
        return playStarted
    }

    /**
     * For example, the same gift id, sender and sequence sent to receivers A then B returns true;
     * the same receiver, or a null gift on either side, returns false.
     */
    private fun isSameGiftForDiffReceiver(nextGift: GiftMotion?): Boolean {
        currentGift?.let {
            if (nextGift == null) {
                return false
            }

            val gift1 = it.gift ?: return false
            val gift2 = nextGift.gift ?: return false

            return gift2.giftId == gift1.giftId &&
                    nextGift.senderUser == it.senderUser &&
                    nextGift.sequence == it.sequence &&
                    nextGift.receiver != it.receiver
        } ?: return false
    }

    private class LayerView(activity: Activity) {
        /**
         * The double-bang throws if the panel or its animation view is missing from the layout.
         */
        private val giftPanel = activity.findViewById<ViewGroup>(R.id.inc_gift_panel)!!
        val animView: ImageView = giftPanel.findViewById(R.id.gift_anim)!!

        fun clear() {

        }

        /**
         * Detaching from the parent is enough for isShowing to report false.
         */
        fun hideView() {
            animView.removeFromParent()
        }

        fun isShowing(): Boolean {
            return animView.parent != null && animView.visibility == View.VISIBLE
        }

        fun showView() {
            animView.visibility = View.VISIBLE
            if (animView.parent == null) {
                // The view is re-added at index 0 after hideView has detached it.
                giftPanel.addView(animView, 0)
            }
        }


    }
}
