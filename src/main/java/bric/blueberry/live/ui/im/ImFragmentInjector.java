/*
 * Assigns a ConversationPageView to the presenter field of an AbsConversationFragment.
 */
package bric.blueberry.live.ui.im;

public final class ImFragmentInjector {
  public static void injectModel(AbsConversationFragment instance, ConversationPageView model) {
    instance.presenter = model;
  }
}
