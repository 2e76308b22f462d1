/*
 * Creates a LoginPresenter on each get call. A PagedLoadView is passed to the constructor, and a
 * LiveApi is then set through UserFieldInjector.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.api.LiveApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserFactory implements Factory<LoginPresenter> {
  private final Provider<PagedLoadView> contextProvider;

  private final Provider<LiveApi> sessionProvider;

  public UserFactory(Provider<PagedLoadView> contextProvider,
      Provider<LiveApi> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public static UserFactory create(Provider<PagedLoadView> contextProvider,
      Provider<LiveApi> sessionProvider) {
    return new UserFactory(contextProvider, sessionProvider);
  }

  @Override
  public LoginPresenter get() {
    // The constructor runs before api is assigned, so api is unset inside it. It is set right
    // after, before the instance is returned.
    LoginPresenter instance = new LoginPresenter(contextProvider.get());
    UserFieldInjector.injectApi(instance, sessionProvider.get());
    return instance;
  }
}
