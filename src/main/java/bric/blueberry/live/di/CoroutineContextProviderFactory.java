/*
 * Adapts CoroutineModule.getScopeProvider() to the Factory interface, giving out a
 * CoroutineContextProvider each time get() is called.
 */
package bric.blueberry.live.di;

import xyz.welnolix.android.base.app.CoroutineContextProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineContextProviderFactory implements Factory<CoroutineContextProvider> {
  private final CoroutineModule component;

  public CoroutineContextProviderFactory(CoroutineModule component) {
    this.component = component;
  }

  @Override
  public CoroutineContextProvider get() {
    // Goes through the static helper, so the instance path and the static path run the same null
    // check.
    return provideCoroutineContextProvider(component);
  }

  public static CoroutineContextProviderFactory create(CoroutineModule component) {
    return new CoroutineContextProviderFactory(component);
  }

  public static CoroutineContextProvider provideCoroutineContextProvider(CoroutineModule instance) {
    // A null from the module fails here with NullPointerException instead of being handed out.
    return Preconditions.checkNotNull(instance.getScopeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
