/*
 * Creates a SearchPresenter on each get call. A LoginView from one provider goes to the
 * constructor, and a LiveApi from the other is then set through ProfileFieldInjector.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.api.LiveApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<SearchPresenter> {
  private final Provider<LoginView> profileProvider;

  private final Provider<LiveApi> sessionProvider;

  public ProfileFactory(Provider<LoginView> profileProvider,
      Provider<LiveApi> sessionProvider) {
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ProfileFactory create(Provider<LoginView> profileProvider,
      Provider<LiveApi> sessionProvider) {
    return new ProfileFactory(profileProvider, sessionProvider);
  }

  @Override
  public SearchPresenter get() {
    // The api field is filled only after construction, so the constructor runs while api is still
    // unset.
    SearchPresenter instance = new SearchPresenter(profileProvider.get());
    ProfileFieldInjector.injectApi(instance, sessionProvider.get());
    return instance;
  }
}
