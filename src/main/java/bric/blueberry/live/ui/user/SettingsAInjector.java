package bric.blueberry.live.ui.user;

import dagger.MembersInjector;

public final class SettingsAInjector implements MembersInjector<UserViewHost.UserProfileFragment> {
  /**
   * Stores the view model as given; later calls replace it.
   */
  public static void injectUserViewModel(UserViewHost.UserProfileFragment instance,
      UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
