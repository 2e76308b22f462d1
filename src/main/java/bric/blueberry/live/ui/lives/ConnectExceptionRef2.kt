/*
 * Holds a LiveRoomPresenter3 as its bound receiver, so each call with an Int code and a String
 * message is passed on to onConnectException.
 */
package bric.blueberry.live.ui.lives

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

private class ConnectExceptionRef2(presenter: LiveRoomPresenter3) : Function2<Int, String, Any?>, FunctionReference(2, presenter as Any) {
	override fun getOwner(): KDeclarationContainer {
		return (LiveRoomPresenter3::class)
	}

	override fun getSignature(): String {
		// The descriptor lists an int and a String parameter and a void return, the same shape
		// invoke takes.
		return (("onConnectException(ILjava/lang/String;)V"))
	}

	override val name: String
		get() = (("onConnectException"))

	override fun invoke(code: Int, message: String) {
		(boundReceiver as LiveRoomPresenter3).onConnectException(code, message)
	}
}
