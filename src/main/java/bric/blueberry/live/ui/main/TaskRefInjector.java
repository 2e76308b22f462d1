/*
 * Sets the UI injection component on a MainFragment through a direct field write.
 */
package bric.blueberry.live.ui.main;

import bric.blueberry.live.di.UiInjector;
import dagger.MembersInjector;

public final class TaskRefInjector {
  public static void injectComponent(MainFragment instance, UiInjector component) {
    instance.component = component;
  }
}
