/*
 * Sets the component field of a PermissionAlertFragment.PermAdapter to the given GuideInjector.
 */
package bric.blueberry.live.ui.guide;

public final class PermAdapterInjector {
  public static void injectDelegate(PermissionAlertFragment.PermAdapter instance, bric.blueberry.live.di.GuideInjector delegate) {
    instance.component = delegate;
  }
}
