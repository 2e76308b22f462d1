/*
 * Sets the LiveApi field of a SearchPresenter, as ProfileFactory does after construction.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.api.LiveApi;

public final class ProfileFieldInjector {
  public static void injectApi(SearchPresenter instance, LiveApi api) {
    instance.api = api;
  }
}
