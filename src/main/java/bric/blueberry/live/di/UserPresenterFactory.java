/*
 * Uncached Factory that returns the LoginView from UserViewModule.getView() on every get(); the
 * static provideLoginView lets callers skip creating a Factory.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPresenterFactory implements Factory<LoginView> {
  private final UserViewModule module;

  public UserPresenterFactory(UserViewModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return provideLoginView(module);
  }

  public static UserPresenterFactory create(UserViewModule module) {
    return new UserPresenterFactory(module);
  }

  public static LoginView provideLoginView(UserViewModule instance) {
    // A null view causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
