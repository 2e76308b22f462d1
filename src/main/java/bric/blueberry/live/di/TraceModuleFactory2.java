/*
 * Supplies a FromTrace read from TraceViewModelBinder.getFromTrace() through the Factory
 * interface. It has no static create() method.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraceModuleFactory2 implements Factory<FromTrace> {
  private final TraceViewModelBinder component;

  public TraceModuleFactory2(TraceViewModelBinder component) {
    this.component = component;
  }

  @Override
  public FromTrace get() {
    return provideTrace(component);
  }

  public static FromTrace provideTrace(TraceViewModelBinder instance) {
    // A null trace throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.getFromTrace(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
