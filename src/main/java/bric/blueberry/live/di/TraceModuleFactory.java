/*
 * Uncached Factory for FromTrace backed by SumModule.createFromTrace(); every get() calls the
 * module again, so sharing one trace needs an outer DoubleCheck.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraceModuleFactory implements Factory<FromTrace> {
  private final SumModule module;

  public TraceModuleFactory(SumModule module) {
    this.module = module;
  }

  @Override
  public FromTrace get() {
    return provideFromTrace(module);
  }

  public static TraceModuleFactory create(SumModule module) {
    return new TraceModuleFactory(module);
  }

  public static FromTrace provideFromTrace(SumModule instance) {
    // A null from createFromTrace() raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFromTrace(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
