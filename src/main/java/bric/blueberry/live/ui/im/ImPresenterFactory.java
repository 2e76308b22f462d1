package bric.blueberry.live.ui.im;

import xyz.welnolix.android.base.app.CoroutineContextProvider;

/**
 * Each get() builds a new ChatSessionRepo and calls get() on both sources once per call.
 */
public final class ImPresenterFactory implements e.c.b_2<ChatSessionRepo> {
  private final g.a.a_2<ConversationPagePresenter> viewProvider;

  private final g.a.a_2<CoroutineContextProvider> contextProvider;

  public ImPresenterFactory(g.a.a_2<ConversationPagePresenter> viewProvider, g.a.a_2<CoroutineContextProvider> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Does the same as calling the constructor directly.
   */
  public static ImPresenterFactory create(g.a.a_2<ConversationPagePresenter> viewProvider,
      g.a.a_2<CoroutineContextProvider> contextProvider) {
    return new ImPresenterFactory(viewProvider, contextProvider);
  }

  @Override
  public ChatSessionRepo get() {
    return new ChatSessionRepo(viewProvider.get(), contextProvider.get());
  }
}
