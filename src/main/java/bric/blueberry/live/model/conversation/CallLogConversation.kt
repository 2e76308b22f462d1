/*
 * Fixed pseudo-conversation that shows the call log in the conversation list. `update()` fetches
 * call records and passes each one through `putLast`. `putLast` stores it as `last` and sets the
 * timestamp and display text from its time string. `getDescription()` then reads `last` to name
 * the other party. Title, uid, priority and avatar are constants, so nothing here depends on an IM
 * conversation.
 */
package bric.blueberry.live.model.conversation

import android.annotation.SuppressLint
import android.widget.ImageView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.message.TimeFormatter
import bric.blueberry.live.model.CallRecord
import bric.blueberry.live.model.repo.UserRepo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.image.glide.GlideRequests
import xyz.welnolix.android.kt.subscribeObservable
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
class CallLogConversation : MockImConversation() {

    /**
     * Most recent record seen. It is written only by `putLast` and read by `getDescription`.
     */
    private var last: CallRecord? = null

    init {
        setPriority(3)
    }

    private val title: CharSequence = AppDep.getString2(R.string.title_call_log)
    override fun getTitle(): CharSequence = title

    /**
     * Fixed uid, not derived from any peer.
     */
    private val uid: Int = 16
    override fun getUid(): Int = this.uid

    private val df: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd hh:mm:ss") }

    override fun getDescription(): CharSequence {
        val last = last?.oppositeUser
        // Falls back to the generic text when there is no record yet or its opposite user is still
        // null.
        return if (last != null) ("与「" + last.name + "」的通话") else "您的通话记录"
    }

    override fun bindAvatarView(glide: GlideRequests, view: ImageView) {
        glide.loadResourceId(R.mipmap.ic_call_log)
                .apply { setDontAnimate() }
                .into(view)
    }

    /**
     * Cold observable: each subscription issues a new request.
     */
    fun update(): Observable<CallRecord> {
        return Observable.create(UpdateObserverOnSubscriber(this))
    }

    private inner class UpdateObserverOnSubscriber(conv: CallLogConversation) : ObservableOnSubscribe<CallRecord> {

        @SuppressLint("CheckResult")
        override fun subscribe(emitter: ObservableEmitter<CallRecord>) {
            // Tying the inner subscription to the emitter means disposing downstream cancels the
            // request.
            emitter.setDisposable(AppDep.appc.getApi().getCallRecords(1, 1)
                    .map { it.rows?.toMutableList() ?: mutableListOf() }
                    .doOnNext { if (it.isEmpty() && !emitter.isDisposed) emitter.onComplete() }
                    .flatMap { Observable.fromIterable(it) }
                    .subscribeObservable(onError = {
                        if (!emitter.isDisposed) emitter.onError(it!!)
                    }, onNext = { item ->
                        if (!emitter.isDisposed) {
                            // Updated before `onNext` so subscribers already see the new timestamp
                            // and text.
                            putLast(item)

                            emitter.onNext(item)

                            // The opposite user is looked up after the emit and assigned on the
                            // main thread. The emitter completes when the lookup ends, whether it
                            // succeeds or fails.
                            UserRepo.getUser(item.forward)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally { if (!emitter.isDisposed) emitter.onComplete() }
                                    .subscribeObservable(onNext = {
                                        item.oppositeUser = it
                                    })
                        }
                    })
            )
        }

    }

    @Synchronized
    fun putLast(item: CallRecord) {
        item.bindOppositeUser()
        this.last = item
        try {
            // The time must match the pattern; a parse failure is swallowed, leaving `last` set
            // but timestamp and text unchanged.
            val c = this.df.parse(item.time).time

            this.setTimestamp(c)
            // Timestamp is in milliseconds; the formatter is given seconds.
            this.text = TimeFormatter.formatTimestamp(this.timestamp / 1000)

        } catch (ignored: Exception) {
        }
    }

}
