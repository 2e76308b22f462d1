/*
 * Wires the search and profile screen from a UserViewModule and an AppComponent and injects a
 * SearchFragment with one ReasonItem. The view from the module is cached, LiveApi is read from the
 * component through an uncached adapter, and ProfileFactory combines them into a SearchPresenter
 * that is cached and exposed as ReasonItem.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.api.LiveApi;
import bric.blueberry.live.ui.user.LoginView;
import bric.blueberry.live.ui.user.OptionsInjector;
import bric.blueberry.live.ui.user.ReasonItem;
import bric.blueberry.live.ui.user.SearchFragment;
import bric.blueberry.live.ui.user.SearchPresenter;
import bric.blueberry.live.ui.user.ProfileFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserActivityInjectorImpl implements UserProfileInjector {
  private Provider<LoginView> userProvider;

  private Provider<LiveApi> modelProvider;

  private Provider<SearchPresenter> presenterProvider;

  private Provider<ReasonItem> viewModelProvider;

  private UserActivityInjectorImpl(UserViewModule userViewModule, AppComponent appComponent) {
    initialize(userViewModule, appComponent);
  }

  public static UserActivityInjectorBuilder builder() {
    return new UserActivityInjectorBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UserViewModule userViewModuleParam,
      final AppComponent appComponentParam) {
    // Cached, so the module's getView() runs at most once per injector.
    this.userProvider = DoubleCheck.provider(UserPresenterFactory.create(userViewModuleParam));
    // Each get() asks the component for LiveApi and throws NullPointerException if it returns
    // null.
    this.modelProvider = new UserModelProvider(appComponentParam);
    // Needs the two providers assigned just above; reordering would hand it still-null fields.
    this.presenterProvider = ProfileFactory.create(userProvider, modelProvider);
    // The raw cast lets the cached SearchPresenter be served as a ReasonItem, so every
    // SearchFragment from this injector receives the same object.
    this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
  }

  @Override
  public SearchFragment injectUserProfile(SearchFragment instance) {
    injectUserFragment(instance);
    return instance;
  }

  private SearchFragment injectUserFragment(SearchFragment instance) {
    OptionsInjector.injectMembers(instance, viewModelProvider.get());
    return instance;
  }

  private static class UserModelProvider implements Provider<LiveApi> {
    private final AppComponent appComponent;

    UserModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LiveApi get() {
      return Preconditions.checkNotNull(appComponent.provideApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UserActivityInjectorBuilder {
    private UserViewModule module;

    private AppComponent appComponent;

    private UserActivityInjectorBuilder() {
    }

    public UserActivityInjectorBuilder setModule(UserViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public UserActivityInjectorBuilder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either the module or the component was never set.
     */
    public UserProfileInjector build() {
      Preconditions.checkBuilderRequirement(module, UserViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserActivityInjectorImpl(module, appComponent);
    }
  }
}
