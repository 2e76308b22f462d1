/*
 * Contract for components that reload their content when asked.
 */
package bric.blueberry.live.ui2

interface Refreshable {

	fun refresh()
}
