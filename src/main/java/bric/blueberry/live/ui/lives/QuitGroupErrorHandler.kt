/*
 * Fits RxJava error-resume handling: it picks a log level from the kind of failure, then swaps the
 * error for one emission of the stored string, so the stream completes normally.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.user.SendFailureException
import com.obrotix.live.define.LiveRegistry
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import xyz.welnolix.android.helper.Logger

// Logs a failed group quit and continues with the original value.
private class QuitGroupErrorHandler(private val value: String) : Function<Throwable, ObservableSource<out String>> {
	override fun apply(e: Throwable): Observable<String> {
		if (e is SendFailureException) {
			// A SendFailureException whose code is a member of LiveRegistry.liveGroup is logged at
			// debug level, and any other code as a warning.
			if (LiveRegistry.liveGroup.hasMember(e.code)) {
				if (Logger.isEnabled) Logger.instance().debug("quit group ${e.message}")
			} else {
				if (Logger.isEnabled) Logger.instance().warn("quit group warn: ${e.message}")
			}
		} else {
			// Every other Throwable is logged as an error together with the exception itself.
			if (Logger.isEnabled) Logger.instance().error("quit group unknown error", e)
		}
		return Observable.just(value)
	}
}
