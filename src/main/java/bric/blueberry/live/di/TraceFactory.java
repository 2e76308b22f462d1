/*
 * Supplies a FromTrace built by RoomModule.createFromTrace() through the Factory interface.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.st.FromTrace;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TraceFactory implements Factory<FromTrace> {
  private final RoomModule component;

  public TraceFactory(RoomModule component) {
    this.component = component;
  }

  @Override
  public FromTrace get() {
    return provideTrace(component);
  }

  public static TraceFactory create(RoomModule component) {
    return new TraceFactory(component);
  }

  public static FromTrace provideTrace(RoomModule instance) {
    // TraceModuleFactory2 also supplies FromTrace, from TraceViewModelBinder. This one is tied to
    // RoomModule, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.createFromTrace(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
