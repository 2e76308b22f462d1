package app.net.listener

import app.core.result.ResultHolder
import app.net.BaseAdapter

/**
 * Adds a listener variant to BaseAdapter; T is picked per call, not by P.
 */
interface ErrorAwareAdapter<P>: BaseAdapter<P> {

    fun <T> adaptWithListener(): ResultHolder<T>
}
