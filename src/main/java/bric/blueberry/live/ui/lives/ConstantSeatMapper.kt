/*
 * An RxJava mapping function that ignores each input and always returns the seat it was built
 * with.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.LiveSeat
import io.reactivex.functions.Function

internal class ConstantSeatMapper(private val seat: LiveSeat) : Function<Any, LiveSeat> {
	override fun apply(it: Any): LiveSeat {
		return seat
	}
}
