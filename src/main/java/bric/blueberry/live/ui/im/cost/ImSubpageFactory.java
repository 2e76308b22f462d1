/*
 * Supplies a new CostController on every get call, built from the ConversationView that the held
 * provider returns at that moment.
 */
package bric.blueberry.live.ui.im.cost;

import bric.blueberry.live.ui.im.ConversationView;

public final class ImSubpageFactory implements dagger.internal.Factory<CostController> {
  private final javax.inject.Provider<ConversationView> adapterProvider;

  public ImSubpageFactory(javax.inject.Provider<ConversationView> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static ImSubpageFactory create(javax.inject.Provider<ConversationView> adapterProvider) {
    return new ImSubpageFactory(adapterProvider);
  }

  @Override
  public CostController get() {
    // The adapter is fetched on each call, not once at construction.
    return new CostController(adapterProvider.get());
  }
}
