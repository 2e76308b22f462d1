/*
 * Supplies a UserViewHost.UserCard with its UserViewMapper, either through the provider-backed
 * injectMembers or by calling the static setter with a mapper already in hand.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.di.UserViewMapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileDataInjector implements MembersInjector<UserViewHost.UserCard> {
  private final Provider<UserViewMapper> userViewMapperProvider;

  public ProfileDataInjector(Provider<UserViewMapper> userViewMapperProvider) {
    this.userViewMapperProvider = userViewMapperProvider;
  }

  @Override
  public void injectMembers(UserViewHost.UserCard instance) {
    // The provider is asked again on every injection, so whether cards share one mapper depends on
    // how the provider is bound.
    injectUserViewMapper(instance, userViewMapperProvider.get());
  }
  public static void injectUserViewMapper(UserViewHost.UserCard instance,
      UserViewMapper userViewMapper) {
    instance.userViewMapper = userViewMapper;
  }
}
