/*
 * Adapts ImModule.getView() to the Factory interface and returns the module's result typed as
 * ImItemFactory.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.im.ImItemFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImItemFactoryFactory implements Factory<ImItemFactory> {
  private final ImModule component;

  public ImItemFactoryFactory(ImModule component) {
    this.component = component;
  }

  @Override
  public ImItemFactory get() {
    return provideImItemFactory(component);
  }

  public static ImItemFactoryFactory create(ImModule component) {
    return new ImItemFactoryFactory(component);
  }

  public static ImItemFactory provideImItemFactory(ImModule instance) {
    // This reads getView(), not the getImView() used for ConversationListView. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
