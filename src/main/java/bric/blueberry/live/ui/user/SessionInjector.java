/*
 * Injects a UserViewModel and a FromTrace into a UserDetailFragment, reading each one from its own
 * provider when injectMembers runs.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.st.FromTrace;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SessionInjector implements MembersInjector<UserViewHost.UserDetailFragment> {
  private final Provider<UserViewModel> userViewModelProvider;

  private final Provider<FromTrace> fromTraceProvider;

  public SessionInjector(Provider<UserViewModel> userViewModelProvider,
      Provider<FromTrace> fromTraceProvider) {
    this.userViewModelProvider = userViewModelProvider;
    this.fromTraceProvider = fromTraceProvider;
  }

  @Override
  public void injectMembers(UserViewHost.UserDetailFragment instance) {
    // The view model is set before the trace, and both are fetched from their providers on each
    // call. The static setters let a caller fill either field alone with a value it already has.
    injectUserViewModel(instance, userViewModelProvider.get());
    injectFromTrace(instance, fromTraceProvider.get());
  }

  public static void injectUserViewModel(UserViewHost.UserDetailFragment instance,
      UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }

  public static void injectFromTrace(UserViewHost.UserDetailFragment instance,
      FromTrace fromTrace) {
    instance.fromTrace = fromTrace;
  }
}
