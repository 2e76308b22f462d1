/*
 * Default item with empty text, visible unless a subclass overrides it.
 */
package bric.blueberry.live.ui.im

open class PlainItem{
	open val text: CharSequence = ""
	open val isVisible = true
}
