package bric.blueberry.live.ui.im;

public final class ImFragmentInjector implements e.b_2<ConversationPageFragment> {
  /**
   * Stores the ConversationPageView in the fragment's view field.
   */
  public static void injectModel(ConversationPageFragment instance, ConversationPageView model) {
    instance.view = model;
  }
}
