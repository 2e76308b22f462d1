package bric.blueberry.live.ui.im.cost;

import bric.blueberry.live.ui.im.ConversationView;

public final class ImSubpageFactory implements e.c.b_2<CostController> {
  private final g.a.a_2<ConversationView> adapterProvider;

  public ImSubpageFactory(g.a.a_2<ConversationView> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static ImSubpageFactory create(g.a.a_2<ConversationView> adapterProvider) {
    return new ImSubpageFactory(adapterProvider);
  }

  /**
   * Returns a new CostController on every call. Each one is built from a freshly requested
   * ConversationView.
   */
  @Override
  public CostController get() {
    return new CostController(adapterProvider.get());
  }
}
