/*
 * Extends BaseAdapter with a further lifecycle-bound transformer factory for streams of any
 * element type.
 */
package app.net.listener

import com.trello.rxlifecycle3.LifecycleTransformer
import app.net.BaseAdapter

interface ErrorAwareAdapter<P>: BaseAdapter<P> {

    fun <T> adaptWithListener(): LifecycleTransformer<T>
}
