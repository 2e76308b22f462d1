/*
 * Dagger-style factory: each get asks the ImModule again for its SummaryHeader, caches nothing
 * here, and refuses a null answer.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.sum.SummaryHeader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class has no static create method, so callers use the constructor directly.
 */
public final class UserSumJFactory implements Factory<SummaryHeader> {
  private final ImModule component;

  public UserSumJFactory(ImModule component) {
    this.component = component;
  }

  @Override
  public SummaryHeader get() {
    return provideSummaryHeader(component);
  }

  /**
   * A null result from getUserSumViewModel throws NullPointerException.
   */
  public static SummaryHeader provideSummaryHeader(ImModule instance) {
    // The message is the standard text Dagger uses for a non-nullable provider.
    return Preconditions.checkNotNull(instance.getUserSumViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
