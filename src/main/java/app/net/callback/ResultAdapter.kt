package app.net.callback

import app.core.result.ResultHolder

interface ResultAdapter<P>: ResponseSink<P> {

    /**
     * T is chosen by each caller and is not tied to P.
     */
    fun <T> adapt(): ResultHolder<T>
}
