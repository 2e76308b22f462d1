/*
 * Callbacks for the end of work: termination with a cancel flag and an optional error, or
 * completion.
 */
package app.net.listener

interface TerminationListener {

    fun onTerminated(cancelled: Boolean, throwable: Throwable?)

    fun onCompleted()
}
