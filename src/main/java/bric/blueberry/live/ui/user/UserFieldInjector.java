package bric.blueberry.live.ui.user;

import bric.blueberry.live.api.LiveApi;
import dagger.MembersInjector;

public final class UserFieldInjector implements MembersInjector<LoginPresenter> {
  /**
   * UserFactory calls this right after construction; it overwrites any earlier api.
   */
  public static void injectApi(LoginPresenter instance, LiveApi api) {
    instance.api = api;
  }
}
