/*
 * Joins ErrorAwareAdapter with TerminationListener callbacks for the same payload type P.
 */
package app.net.listener

interface ErrorAwareListeningAdapter<P>: ErrorAwareAdapter<P>, TerminationListener
