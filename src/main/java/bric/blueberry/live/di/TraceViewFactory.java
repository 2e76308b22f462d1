/*
 * Builds a CallFlow by first pulling a FromTrace from the injected provider and then handing it to
 * ImModule.createLivesPresenter. Each get() repeats both steps, so whether calls share one trace
 * depends only on the provider passed in.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.lives.bucky.CallFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TraceViewFactory implements Factory<CallFlow> {
  private final ImModule module;

  private final Provider<FromTrace> traceProvider;

  public TraceViewFactory(ImModule module, Provider<FromTrace> traceProvider) {
    this.module = module;
    this.traceProvider = traceProvider;
  }

  @Override
  public CallFlow get() {
    return provideTraceView(module, traceProvider.get());
  }

  public static TraceViewFactory create(ImModule module,
      Provider<FromTrace> traceProvider) {
    return new TraceViewFactory(module, traceProvider);
  }

  public static CallFlow provideTraceView(ImModule instance, FromTrace fromTrace) {
    // A null CallFlow from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.createLivesPresenter(fromTrace), "Cannot return null from a non-@Nullable @Provides method");
  }
}
