/*
 * Adapts ImModule.getImView() to the Factory interface so that a ConversationListView can be
 * requested on demand.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.im.ConversationListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationListViewFactory implements Factory<ConversationListView> {
  private final ImModule component;

  public ConversationListViewFactory(ImModule component) {
    this.component = component;
  }

  @Override
  public ConversationListView get() {
    return provideConversationListView(component);
  }

  public static ConversationListViewFactory create(ImModule component) {
    return new ConversationListViewFactory(component);
  }

  public static ConversationListView provideConversationListView(ImModule instance) {
    // If the module returns null, this throws NullPointerException with this message, so a null
    // view never reaches the caller. Each get() calls the module again and keeps no copy.
    return Preconditions.checkNotNull(instance.getImView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
