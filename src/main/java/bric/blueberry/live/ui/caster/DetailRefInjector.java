/*
 * Hands a UI injection component to a caster main fragment by writing it straight into the
 * fragment's component field.
 */
package bric.blueberry.live.ui.caster;

import bric.blueberry.live.di.UiInjector;
import dagger.MembersInjector;

public final class DetailRefInjector {
  public static void injectComponent(CasterMainFragment instance, UiInjector component) {
    instance.component = component;
  }
}
