/*
 * Callback that receives the chosen option's text along with its index.
 */
package bric.blueberry.live.ui2

interface OptionSelectListener {
	fun onOptionSelected(option: String, index: Int)
}
