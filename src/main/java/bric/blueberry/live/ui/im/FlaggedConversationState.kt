/*
 * Base state item whose isEnabled is always true unless a subclass overrides it.
 */
package bric.blueberry.live.ui.im

abstract class FlaggedConversationState : PlainItem() {
  private val enabled: Boolean = true
  open val isEnabled: Boolean
    get() = enabled
}
