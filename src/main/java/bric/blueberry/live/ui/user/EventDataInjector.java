package bric.blueberry.live.ui.user;

import bric.blueberry.live.di.UserViewMapper;
import dagger.MembersInjector;

public final class EventDataInjector implements MembersInjector<UserViewHost.UserNoticeFragment> {
  /**
   * Same mapper injection as for UserCard, here on the notice fragment.
   */
  public static void injectUserViewMapper(UserViewHost.UserNoticeFragment instance,
      UserViewMapper userViewMapper) {
    instance.userViewMapper = userViewMapper;
  }
}
