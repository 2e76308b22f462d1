/*
 * Adapts ImModule.getSumViewModel() to the Factory interface to hand out a HoneyViewModel. It has
 * no static create(), so callers build it with its constructor.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HoneyViewModelFactory implements Factory<HoneyViewModel> {
  private final ImModule component;

  public HoneyViewModelFactory(ImModule component) {
    this.component = component;
  }

  @Override
  public HoneyViewModel get() {
    return provideHoneyViewModel(component);
  }

  public static HoneyViewModel provideHoneyViewModel(ImModule instance) {
    // A null view model throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getSumViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
