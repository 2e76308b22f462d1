/*
 * A one-argument function that accepts any value, null included, and does nothing.
 */
package bric.blueberry.live.ui.lives

private object NoOpConsumer : Function1<Any?, Unit> {
	override fun invoke(it: Any?) {
	}
}
