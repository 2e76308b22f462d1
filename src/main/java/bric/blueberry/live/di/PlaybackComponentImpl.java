/*
 * Supplies video playback dependencies to exhibition and video-list screens and to the video
 * service. A shared VideoEngine is built once from the outer AppComponent's Context and ExoPlayer
 * cache. Each injection asks PlayerFactory2 for an ExoPlayer through provideExoPlayer, so targets
 * get a player from a separate call but share the same engine. Screens that hold a list controller
 * receive a VideoListCtrl that is created and filled here on each request. The Builder needs the
 * AppComponent and substitutes a default module when none is set.
 */
package bric.blueberry.live.di;

import android.content.Context;

import bric.blueberry.live.ui.exhibition.v.VExhibitListFragment;
import bric.blueberry.live.ui.exhibition.ExhibitionMembersInjector;
import bric.blueberry.live.ui.lives.bucky.VideoListCtrl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlaybackComponentImpl implements ExhibitionInjector {
  private Provider<Context> contextProvider;

  /**
   * Yields the ExoPlayer Cache read from the AppComponent; no player comes from this provider.
   */
  private Provider<com.google.android.exoplayer2.upstream.cache.Cache> playerProvider;

  /**
   * Cached, so every target injected by this component shares the same VideoEngine.
   */
  private Provider<bric.blueberry.live.video.VideoEngine> videoManager;

  private final AppComponent component;

  private final PlayerFactory2 module;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call passes the component's Context to the module again, so every injected
   * target gets the result of its own call; a null Context throws NullPointerException.
   */
  private com.google.android.exoplayer2.ExoPlayer provideExoPlayer() {
    return ExoPlayerFactory.provideExoPlayer(module, Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call takes the result of a fresh provide() call and fills its engine and player before
   * returning it, so each list screen gets its own controller.
   */
  private VideoListCtrl newVideoListCtrl() {
    VideoListCtrl instance = bric.blueberry.live.ui.lives.bucky.VideoListCtrlFactory.provide();
    injectMembers(instance);
    return instance;
  }

  private PlaybackComponentImpl(PlayerFactory2 module, AppComponent component) {
    this.component = component;
    this.module = module;
    initialize(module, component);
  }

  /**
   * contextProvider and playerProvider are set first because VideoFactory.create takes them. They
   * read from the component on every get, but the cached VideoEngine asks them only once.
   */
  private void initialize(PlayerFactory2 module, final AppComponent component) {
    this.contextProvider = new ContextProvider(component);
    this.playerProvider = new PlayerProvider(component);
    this.videoManager = DoubleCheck.provider(bric.blueberry.live.video.VideoFactory.create(contextProvider, playerProvider));
  }

  /**
   * The injectMembers overloads are chosen by argument type. Each passes either the shared engine
   * plus a freshly requested player, or a freshly built list controller.
   */
  private bric.blueberry.live.video.VideoService injectMembers(
      bric.blueberry.live.video.VideoService instance) {
    bric.blueberry.live.video.PlayerInjector.injectMembers(instance, videoManager.get());
    bric.blueberry.live.video.PlayerInjector.injectMembers(instance, provideExoPlayer());
    return instance;
  }

  private bric.blueberry.live.ui.exhibition.ExhibitVideoDetailFragment injectMembers(
      bric.blueberry.live.ui.exhibition.ExhibitVideoDetailFragment instance) {
    ExhibitionMembersInjector.injectVideoState(instance, videoManager.get());
    ExhibitionMembersInjector.injectPlayer(instance, provideExoPlayer());
    return instance;
  }

  private bric.blueberry.live.ui.lives.bucky.VideoInfoFragment injectMembers(
      bric.blueberry.live.ui.lives.bucky.VideoInfoFragment instance) {
    bric.blueberry.live.ui.lives.bucky.ListPlayerInjector.injectMembers(instance, videoManager.get());
    bric.blueberry.live.ui.lives.bucky.ListPlayerInjector.injectMembers(instance, provideExoPlayer());
    return instance;
  }

  private bric.blueberry.live.ui.lives.bucky.VInfoMomentsFragment injectMembers(
      bric.blueberry.live.ui.lives.bucky.VInfoMomentsFragment instance) {
    // This fragment, VExhibitListFragment and VReqFragment receive a list controller rather than
    // the engine and player directly.
    bric.blueberry.live.ui.lives.bucky.ListCtrlInjector.injectMembers(instance, newVideoListCtrl());
    return instance;
  }

  private VExhibitListFragment injectMembers(VExhibitListFragment instance) {
    bric.blueberry.live.ui.exhibition.v.VExhibitListFragmentInjector.injectListCtrl(instance, newVideoListCtrl());
    return instance;
  }

  private bric.blueberry.live.ui.lives.call.VReqFragment injectMembers(
      bric.blueberry.live.ui.lives.call.VReqFragment instance) {
    bric.blueberry.live.ui.lives.call.VideoListHostInjector.injectMembers(instance, newVideoListCtrl());
    return instance;
  }

  /**
   * Reached through newVideoListCtrl; the controller takes the same shared engine as the other
   * targets.
   */
  private VideoListCtrl injectMembers(VideoListCtrl instance) {
    bric.blueberry.live.ui.lives.bucky.VideoListCtrlFieldInjector.injectMembers(instance, videoManager.get());
    bric.blueberry.live.ui.lives.bucky.VideoListCtrlFieldInjector.injectMembers(instance, provideExoPlayer());
    return instance;
  }

  @Override
  public bric.blueberry.live.video.VideoService injectVideoService(
      bric.blueberry.live.video.VideoService instance) {
    injectMembers(instance);
    return instance;
  }

  @Override
  public VExhibitListFragment injectExhibitList(VExhibitListFragment fragment) {
    injectMembers(fragment);
    return fragment;
  }

  // Nothing to inject into this fragment.
  @Override
  public bric.blueberry.live.ui.lives.bucky.VInfoPagerFragment injectLivesGift(
      bric.blueberry.live.ui.lives.bucky.VInfoPagerFragment instance) {
    return instance;
  }

  @Override
  public bric.blueberry.live.ui.lives.bucky.VInfoMomentsFragment injectLivesPanel(
      bric.blueberry.live.ui.lives.bucky.VInfoMomentsFragment instance) {
    injectMembers(instance);
    return instance;
  }

  @Override
  public bric.blueberry.live.ui.lives.bucky.VideoInfoFragment injectLivesPlay(
      bric.blueberry.live.ui.lives.bucky.VideoInfoFragment instance) {
    injectMembers(instance);
    return instance;
  }

  /**
   * Returns nothing, unlike the other inject methods.
   */
  @Override
  public void injectLivesEvent(bric.blueberry.live.ui.lives.call.VReqFragment instance) {
    injectMembers(instance);
  }

  @Override
  public bric.blueberry.live.ui.exhibition.ExhibitVideoDetailFragment injectExhibition(
      bric.blueberry.live.ui.exhibition.ExhibitVideoDetailFragment instance) {
    injectMembers(instance);
    return instance;
  }

  /**
   * Defers to the AppComponent on every get; behind the cached VideoEngine, the cache is fetched
   * only once for the engine.
   */
  private static class PlayerProvider implements Provider<com.google.android.exoplayer2.upstream.cache.Cache> {
    private final AppComponent component;

    PlayerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.google.android.exoplayer2.upstream.cache.Cache get() {
      return Preconditions.checkNotNull(component.provideExoCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Defers to the AppComponent on every get and rejects a null Context.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private PlayerFactory2 module;

    private AppComponent component;

    private Builder() {
    }

    public Builder setModule(PlayerFactory2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ExhibitionInjector build() {
      // The module is optional and falls back to a default instance.
      if (module == null) {
        this.module = new PlayerFactory2();
      }
      // Only the component is mandatory; build() throws IllegalStateException if setComponent was
      // never called.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new PlaybackComponentImpl(module, component);
    }
  }
}
