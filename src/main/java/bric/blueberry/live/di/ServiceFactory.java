/*
 * Supplies the ActionProcessor held by an AppModule. get() on a factory bound to one module
 * delegates to the static provideService, which calls provideActionProcessor on each request and
 * throws NullPointerException on a null result.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<bric.blueberry.live.service.ActionProcessor> {
  private final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  public static ServiceFactory create(AppModule module) {
    return new ServiceFactory(module);
  }

  public static bric.blueberry.live.service.ActionProcessor provideService(AppModule
      instance) {
    return Preconditions.checkNotNull(instance.provideActionProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public bric.blueberry.live.service.ActionProcessor get() {
    return provideService(module);
  }
}
