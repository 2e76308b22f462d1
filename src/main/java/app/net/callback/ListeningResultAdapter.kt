/*
 * Combines termination callbacks with a result adapter for the same payload type P.
 */
package app.net.callback

import app.net.listener.TerminationListener

interface ListeningResultAdapter<P>: TerminationListener, ResultAdapter<P>
