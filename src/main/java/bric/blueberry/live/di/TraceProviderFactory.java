/*
 * Uncached Factory that reads a FromTrace from an ImModule; each get() calls createFromTrace()
 * again, so any sharing must come from a caching wrapper around it.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraceProviderFactory implements Factory<FromTrace> {
  private final ImModule module;

  public TraceProviderFactory(ImModule module) {
    this.module = module;
  }

  @Override
  public FromTrace get() {
    return provideTrace(module);
  }

  public static TraceProviderFactory create(ImModule module) {
    return new TraceProviderFactory(module);
  }

  public static FromTrace provideTrace(ImModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.createFromTrace(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
