/*
 * Supplies the UserViewModel returned by TraceViewModelBinder.getViewModel(). It is built with its
 * constructor, since no static create() exists.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.UserViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserViewModelFactory implements Factory<UserViewModel> {
  private final TraceViewModelBinder component;

  public UserViewModelFactory(TraceViewModelBinder component) {
    this.component = component;
  }

  @Override
  public UserViewModel get() {
    return provideUserViewModel(component);
  }

  public static UserViewModel provideUserViewModel(TraceViewModelBinder instance) {
    // Reads the binder again on each call, and a null view model throws NullPointerException.
    return Preconditions.checkNotNull(instance.getViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
