/*
 * Creates a fresh ChatSessionRepo each time get is called. It passes a ConversationPagePresenter
 * and a CoroutineContextProvider, both drawn from the two providers held since construction.
 * Nothing is cached, so each call yields a distinct repository.
 */
package bric.blueberry.live.ui.im;

import xyz.welnolix.android.base.app.CoroutineContextProvider;

public final class ImPresenterFactory implements dagger.internal.Factory<ChatSessionRepo> {
  private final javax.inject.Provider<ConversationPagePresenter> viewProvider;

  private final javax.inject.Provider<CoroutineContextProvider> contextProvider;

  public ImPresenterFactory(javax.inject.Provider<ConversationPagePresenter> viewProvider, javax.inject.Provider<CoroutineContextProvider> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ImPresenterFactory create(javax.inject.Provider<ConversationPagePresenter> viewProvider,
      javax.inject.Provider<CoroutineContextProvider> contextProvider) {
    return new ImPresenterFactory(viewProvider, contextProvider);
  }

  @Override
  public ChatSessionRepo get() {
    // The view provider is read first, matching the constructor's parameter order.
    return new ChatSessionRepo(viewProvider.get(), contextProvider.get());
  }
}
