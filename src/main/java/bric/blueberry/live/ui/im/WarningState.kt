package bric.blueberry.live.ui.im

/**
 * Visibility and text are fixed at construction; a change needs a new instance.
 */
class WarningState(
  private val visible: Boolean,
  private val description: CharSequence
) : FlaggedConversationState() {

  override fun getText(): CharSequence = description
  override fun isVisible(): Boolean = visible
}
