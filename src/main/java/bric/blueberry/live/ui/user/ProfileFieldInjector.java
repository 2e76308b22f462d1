package bric.blueberry.live.ui.user;

import bric.blueberry.live.api.LiveApi;
import dagger.MembersInjector;

public final class ProfileFieldInjector implements MembersInjector<SearchPresenter> {
  /**
   * ProfileFactory calls this after the SearchPresenter constructor has finished.
   */
  public static void injectApi(SearchPresenter instance, LiveApi api) {
    instance.api = api;
  }
}
