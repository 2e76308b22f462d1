package bric.blueberry.live.ui.user;

import bric.blueberry.live.st.FromTrace;
import dagger.MembersInjector;

/**
 * Two independent setters; neither checks for null, and the order of calls does not matter.
 */
public final class SessionInjector implements MembersInjector<UserViewHost.UserDetailFragment> {
  public static void injectUserViewModel(UserViewHost.UserDetailFragment instance,
      UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }

  public static void injectFromTrace(UserViewHost.UserDetailFragment instance,
      FromTrace fromTrace) {
    instance.fromTrace = fromTrace;
  }
}
