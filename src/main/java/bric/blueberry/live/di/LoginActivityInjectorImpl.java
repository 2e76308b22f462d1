/*
 * Assembles the login screen's dependencies from a ViewModule, an AppComponent and a
 * PlayerFactory2, then injects a LoginActivity with a view model, a video engine and a player.
 * Values backed by the component come through small nested Provider classes that call the
 * AppComponent on each get(), while the view model and the video engine are cached by DoubleCheck.
 * The player is not cached: each injection calls createPlayer() again with the component's
 * Context.
 */
package bric.blueberry.live.di;

import android.content.Context;

import bric.blueberry.live.api.LiveApi;
import bric.blueberry.live.ui.user.LoginActivity;
import bric.blueberry.live.ui.user.LoginActivityInjector;
import bric.blueberry.live.ui.user.LoginPresenter;
import bric.blueberry.live.ui.user.PagedLoadView;
import bric.blueberry.live.ui.user.UserShareView;
import bric.blueberry.live.video.VideoEngine;
import bric.blueberry.live.video.VideoFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginActivityInjectorImpl implements LoginInjector {
  /**
   * Used by createPlayer() on every injection; build() fills it with a PlayerFactory2 when the
   * builder holds none.
   */
  private final PlayerFactory2 playerModule;

  private final AppComponent appComponent;

  private Provider<PagedLoadView> interactorProvider;

  private Provider<LiveApi> modelProvider;

  private Provider<LoginPresenter> presenterProvider;

  private Provider<UserShareView> viewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<com.google.android.exoplayer2.upstream.cache.Cache> playerProvider;

  private Provider<VideoEngine> videoProvider;

  private LoginActivityInjectorImpl(ViewModule viewModule, PlayerFactory2 playerModule,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    this.playerModule = playerModule;
    initialize(viewModule, playerModule, appComponent);
  }

  public static LoginActivityInjectorBuilder builder() {
    return new LoginActivityInjectorBuilder();
  }

  /**
   * Fetches the Context from the component on each call and null-checks it before handing it to
   * PlayerFactory2, so nothing is reused between calls on this side.
   */
  private com.google.android.exoplayer2.ExoPlayer createPlayer() {
    Context context = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    return ExoPlayerFactory.provideExoPlayer(playerModule, context);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ViewModule viewModule,
      final PlayerFactory2 playerParam, final AppComponent appComponentParam) {
    this.interactorProvider = DoubleCheck.provider(UserFactory.create(viewModule));
    // Uncached adapter over appComponent.provideApi(); interactorProvider must already be set
    // because both providers are handed to UserFactory on the next line.
    this.modelProvider = new LoginModelProvider(appComponentParam);
    this.presenterProvider = bric.blueberry.live.ui.user.UserFactory.create(interactorProvider, modelProvider);
    // Caches the first LoginPresenter and exposes it as UserShareView through a raw cast, so
    // repeated injections share one view model.
    this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
    this.contextProvider = new ContextProvider(appComponentParam);
    this.playerProvider = new MediaSourceProvider(appComponentParam);
    // VideoFactory receives the two uncached component adapters, and the engine it yields is
    // cached and cast to VideoEngine, giving one engine per injector.
    this.videoProvider = DoubleCheck.provider((Provider) VideoFactory.create(contextProvider, playerProvider));
  }

  private LoginActivity injectActivity(LoginActivity activity) {
    // Three injectMembers overloads run in this order; the first two values are shared across
    // injections, while the player at the end comes from a fresh createPlayer() call.
    LoginActivityInjector.injectMembers(activity, viewModelProvider.get());
    LoginActivityInjector.injectMembers(activity, videoProvider.get());
    LoginActivityInjector.injectMembers(activity, createPlayer());
    return activity;
  }

  @Override
  public LoginActivity injectLogin(LoginActivity instance) {
    injectActivity(instance);
    return instance;
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LoginModelProvider implements Provider<LiveApi> {
    private final AppComponent appComponent;

    LoginModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LiveApi get() {
      return Preconditions.checkNotNull(appComponent.provideApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaSourceProvider implements Provider<com.google.android.exoplayer2.upstream.cache.Cache> {
    private final AppComponent appComponent;

    MediaSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.android.exoplayer2.upstream.cache.Cache get() {
      return Preconditions.checkNotNull(appComponent.provideExoCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class LoginActivityInjectorBuilder {
    private ViewModule module;

    private PlayerFactory2 playerModule;

    private AppComponent appComponent;

    private LoginActivityInjectorBuilder() {
    }

    public LoginActivityInjectorBuilder setModule(ViewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoginActivityInjectorBuilder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Module and component are mandatory and throw IllegalStateException when missing. The builder
     * has no setter for the player module, so the first build() creates a default PlayerFactory2
     * and a later build() on the same builder reuses it.
     */
    public LoginInjector build() {
      Preconditions.checkBuilderRequirement(module, ViewModule.class);
      if (playerModule == null) {
        this.playerModule = new PlayerFactory2();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginActivityInjectorImpl(module, playerModule, appComponent);
    }
  }
}
