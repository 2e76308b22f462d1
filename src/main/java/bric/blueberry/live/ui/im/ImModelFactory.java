package bric.blueberry.live.ui.im;

import bric.blueberry.live.di.ImInjector;

public final class ImModelFactory implements e.c.b_2<CommunicationPresenter> {
  private final g.a.a_2<ConversationListView> stringProvider;

  /**
   * Supplies the userId string that is set on the presenter after construction.
   */
  private final g.a.a_2<String> contextProvider;

  private final g.a.a_2<ImInjector> presenterProvider;

  public ImModelFactory(g.a.a_2<ConversationListView> stringProvider, g.a.a_2<String> contextProvider,
      g.a.a_2<ImInjector> presenterProvider) {
    this.stringProvider = stringProvider;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ImModelFactory create(g.a.a_2<ConversationListView> stringProvider,
      g.a.a_2<String> contextProvider, g.a.a_2<ImInjector> presenterProvider) {
    return new ImModelFactory(stringProvider, contextProvider, presenterProvider);
  }

  @Override
  public CommunicationPresenter get() {
    // userId and component are set only after the constructor returns, so the
    // CommunicationPresenter constructor sees neither of them.
    CommunicationPresenter instance = new CommunicationPresenter(stringProvider.get());
    ImModelInjector.injectText(instance, contextProvider.get());
    ImModelInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }
}
