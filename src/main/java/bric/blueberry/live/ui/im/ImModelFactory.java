/*
 * Builds a new CommunicationPresenter on each get call. It takes a ConversationListView from the
 * first provider and passes it to the constructor as a CommunicationContract.View, then sets the
 * user id string and the ImInjector through ImModelInjector. The three providers are kept from
 * construction and queried again on every call, so nothing is cached here.
 */
package bric.blueberry.live.ui.im;

import bric.blueberry.live.di.ImInjector;

public final class ImModelFactory implements dagger.internal.Factory<CommunicationPresenter> {
  private final javax.inject.Provider<ConversationListView> stringProvider;

  private final javax.inject.Provider<String> contextProvider;

  private final javax.inject.Provider<ImInjector> presenterProvider;

  public ImModelFactory(javax.inject.Provider<ConversationListView> stringProvider, javax.inject.Provider<String> contextProvider,
      javax.inject.Provider<ImInjector> presenterProvider) {
    this.stringProvider = stringProvider;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ImModelFactory create(javax.inject.Provider<ConversationListView> stringProvider,
      javax.inject.Provider<String> contextProvider, javax.inject.Provider<ImInjector> presenterProvider) {
    return new ImModelFactory(stringProvider, contextProvider, presenterProvider);
  }

  @Override
  public CommunicationPresenter get() {
    // The cast throws ClassCastException if the supplied view does not implement
    // CommunicationContract.View.
    CommunicationPresenter instance = new CommunicationPresenter((CommunicationContract.View) stringProvider.get());
    ImModelInjector.injectText(instance, contextProvider.get());
    ImModelInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }
}
