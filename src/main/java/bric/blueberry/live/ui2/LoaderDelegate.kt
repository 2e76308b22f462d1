/*
 * Defines a data-loader contract of loading, a loading flag and change observers. Simple keeps one
 * ObservableField: notifyChange stores a value and notifies observers only when it differs, while
 * notifyDataSetChanged always notifies them.
 */
package bric.blueberry.live.ui2

import androidx.databinding.Observable
import androidx.databinding.ObservableField

interface LoaderDelegate<D> {
    fun loadData(refresh: Boolean)
    fun addDataChangedObserver(ob: Observable.OnPropertyChangedCallback)

    fun isLoading():Boolean

    fun notifyDataSetChanged()


    abstract class Simple<D>:LoaderDelegate<D>{
        private val callbacks = ObservableField<D>()

        fun notifyChange(o:D) {
            callbacks.set(o)
        }

        // Needed when the same object was changed in place, because setting an equal value on the
        // field fires no callbacks.
        override fun notifyDataSetChanged() {
            callbacks.notifyChange()
        }

        override fun addDataChangedObserver(ob: Observable.OnPropertyChangedCallback) {
            callbacks.addOnPropertyChangedCallback(ob)
        }
    }
}
