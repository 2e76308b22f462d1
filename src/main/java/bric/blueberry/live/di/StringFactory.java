/*
 * Provides a String taken from ImModule.getUserId() through the Factory interface.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final ImModule component;

  public StringFactory(ImModule component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideString(component);
  }

  public static StringFactory create(ImModule component) {
    return new StringFactory(component);
  }

  public static String provideString(ImModule instance) {
    // The string handed out is the module's user id, and a null id throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.getUserId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
