package bric.blueberry.live.ui.user;

import dagger.MembersInjector;

public final class OptionsInjector implements MembersInjector<SearchFragment> {
  /**
   * A ReasonItem is stored in the field named presenter.
   */
  public static void injectPresenter(SearchFragment instance, ReasonItem presenter) {
    instance.presenter = presenter;
  }
}
