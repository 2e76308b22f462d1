/*
 * Supplies a UserProfileFragment with its UserViewModel, either through Dagger's MembersInjector
 * contract or through the static setter.
 */
package bric.blueberry.live.ui.user;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsAInjector implements MembersInjector<UserViewHost.UserProfileFragment> {
  private final Provider<UserViewModel> userViewModelProvider;

  public SettingsAInjector(Provider<UserViewModel> userViewModelProvider) {
    this.userViewModelProvider = userViewModelProvider;
  }

  @Override
  public void injectMembers(UserViewHost.UserProfileFragment instance) {
    // The provider is asked for a view model on each injection, so injecting the same fragment
    // again replaces the view model it holds.
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  public static void injectUserViewModel(UserViewHost.UserProfileFragment instance,
      UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
