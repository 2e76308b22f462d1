/*
 * Stores a CoroutineContextProvider in the scope field of a PermissionAlertFragment.PermHolder,
 * overwriting any earlier value.
 */
package bric.blueberry.live.ui.guide;

import xyz.welnolix.android.base.app.CoroutineContextProvider;

public final class GuideContextInjector {
  public static void injectContextProvider(PermissionAlertFragment.PermHolder instance, CoroutineContextProvider contextProvider) {
    instance.scope = contextProvider;
  }
}
