/*
 * Supplies a UserNoticeFragment with a UserViewMapper, either through Dagger's MembersInjector
 * interface or through the static setter.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.di.UserViewMapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventDataInjector implements MembersInjector<UserViewHost.UserNoticeFragment> {
  private final Provider<UserViewMapper> userViewMapperProvider;

  public EventDataInjector(Provider<UserViewMapper> userViewMapperProvider) {
    this.userViewMapperProvider = userViewMapperProvider;
  }

  @Override
  public void injectMembers(UserViewHost.UserNoticeFragment instance) {
    // The mapper is fetched from the provider on each injection, so whether fragments share one
    // mapper depends on how the provider is bound.
    injectUserViewMapper(instance, userViewMapperProvider.get());
  }
  public static void injectUserViewMapper(UserViewHost.UserNoticeFragment instance,
      UserViewMapper userViewMapper) {
    instance.userViewMapper = userViewMapper;
  }
}
