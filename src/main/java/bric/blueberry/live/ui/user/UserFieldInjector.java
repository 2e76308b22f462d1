/*
 * Sets the LiveApi of a LoginPresenter, as UserFactory does after constructing one.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.api.LiveApi;

public final class UserFieldInjector {
  public static void injectApi(LoginPresenter instance, LiveApi api) {
    instance.api = api;
  }
}
