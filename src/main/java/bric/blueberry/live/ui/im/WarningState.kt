/*
 * State item whose text and visibility are fixed by its constructor arguments.
 */
package bric.blueberry.live.ui.im

class WarningState(
  private val visible: Boolean,
  private val description: CharSequence
) : FlaggedConversationState() {

  override val text: CharSequence get() = description
  override val isVisible: Boolean get() = visible
}
