/*
 * Publishes any objects through one serialized PublishSubject and lets subscribers read them as
 * Flowables, optionally filtered by type.
 */
package xyz.welnolix.android.helper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

@Suppress("unused")
open class RxBus {
    /**
     * Serialized so that post may be called from several threads at once.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()
    fun post(o: Any) {
        // With no subscriber, the event is dropped rather than kept for later subscribers.
        if (bus.hasObservers()) bus.onNext(o)
    }

    /**
     * LATEST keeps only the newest pending event when a subscriber falls behind.
     */
    fun asFlowable(): Flowable<Any> = bus.toFlowable(BackpressureStrategy.LATEST)

    /**
     * ofType also lets instances of subclasses through.
     */
    fun <T> asFlowableOfType(clzz: Class<T>): Flowable<T> =
        bus.toFlowable(BackpressureStrategy.LATEST).ofType(clzz)

    fun <T> asFlowable(clzz: Class<T>): Flowable<T> = asFlowableOfType(clzz)

    companion object {
        // The shared bus; the class is open and its constructor is public, so separate buses can
        // also be created.
        @JvmField val instance = RxBus()
        fun getDefault(): RxBus {
            return instance
        }

        fun createDisposable(): CompositeDisposable = CompositeDisposable()

        // Other names that callers use for the default bus and for a new CompositeDisposable
        @get:JvmName("defaultBus") val default: RxBus get() = instance
        fun getInstance(): RxBus = instance
        fun get(): RxBus = instance
        fun newComposite(): CompositeDisposable = CompositeDisposable()
        fun newCompositeDisposable(): CompositeDisposable = CompositeDisposable()
        fun compositeDisposable(): CompositeDisposable = CompositeDisposable()
        fun newDisposables(): CompositeDisposable = CompositeDisposable()
        fun createSubject(): CompositeDisposable = CompositeDisposable()
        fun createBuses(): CompositeDisposable = CompositeDisposable()
        fun newBus(): CompositeDisposable = CompositeDisposable()
    }
}
