/*
 * Response sink that can also supply a lifecycle-bound transformer for streams of any element
 * type.
 */
package app.net.callback

import com.trello.rxlifecycle3.LifecycleTransformer

interface ResultAdapter<P>: ResponseSink<P> {

    fun <T> adapt(): LifecycleTransformer<T>
}
