/*
 * A zero-argument function object that performs no work and returns Unit.
 */
package bric.blueberry.live.ui.lives

private object ResetUnitAction : Function0<Unit> {
	override fun invoke() {
	}
}
