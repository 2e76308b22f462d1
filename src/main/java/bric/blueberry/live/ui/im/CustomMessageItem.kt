/*
 * Wraps a custom IM message, exposing it cast back and an enabled state read from a private flag.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.im.CustomMsg

class CustomMessageItem(custom: CustomMsg): MessageItem(custom){

	private var recalled: Boolean = false

	override val isEnabled: Boolean get(){
		return recalled
	}

	val customMsg: CustomMsg
		get() = msg as CustomMsg
}
