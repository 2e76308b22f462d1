package bric.blueberry.live.ui.user;

import bric.blueberry.live.di.UserViewMapper;
import dagger.MembersInjector;

public final class ProfileDataInjector implements MembersInjector<UserViewHost.UserCard> {
  /**
   * Targets the nested UserCard; the mapper is stored without checks.
   */
  public static void injectUserViewMapper(UserViewHost.UserCard instance,
      UserViewMapper userViewMapper) {
    instance.userViewMapper = userViewMapper;
  }
}
