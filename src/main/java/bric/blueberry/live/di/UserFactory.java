/*
 * Supplies the PagedLoadView held by a ViewModule through getView. get() on a bound factory
 * delegates to the static provideUser, which throws NullPointerException if the module returns
 * null.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory<bric.blueberry.live.ui.user.PagedLoadView> {
  private final ViewModule module;

  public UserFactory(ViewModule module) {
    this.module = module;
  }

  public static UserFactory create(ViewModule module) {
    return new UserFactory(module);
  }

  public static bric.blueberry.live.ui.user.PagedLoadView provideUser(ViewModule
      instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public bric.blueberry.live.ui.user.PagedLoadView get() {
    return provideUser(module);
  }
}
