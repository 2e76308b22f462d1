/*
 * A bound function reference on a LiveItemViewModel: invoking it with an Int passes that value
 * straight to the view model's joinRoom.
 */
package bric.blueberry.live.ui.lives

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

private class JoinRoomAdapter(viewModel: LiveItemViewModel) : Function1<Int, Any?>, FunctionReference(1, viewModel as Any) {
	override fun getOwner(): KDeclarationContainer {
		return (LiveItemViewModel::class)
	}

	override fun getSignature(): String {
		// The descriptor reads as one int parameter and a void return.
		return (("joinRoom(I)V"))
	}

	override val name: String
		get() = (("joinRoom"))

	override fun invoke(it: Int) {
		(boundReceiver as LiveItemViewModel).joinRoom(it)
	}
}
