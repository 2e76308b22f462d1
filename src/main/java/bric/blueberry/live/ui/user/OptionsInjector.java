/*
 * Assigns a ReasonItem as the presenter of a SearchFragment, and injectMembers forwards to
 * injectPresenter unchanged.
 */
package bric.blueberry.live.ui.user;

public final class OptionsInjector {
  public static void injectPresenter(SearchFragment instance, ReasonItem presenter) {
    instance.presenter = presenter;
  }

  public static void injectMembers(SearchFragment instance, ReasonItem presenter) {
    injectPresenter(instance, presenter);
  }
}
