package bric.blueberry.live.di;

import bric.blueberry.live.model.LiveRoom;
import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.lives.LiveRoomActions;
import bric.blueberry.live.ui.lives.LiveRoomView;
import bric.blueberry.live.ui.lives.injection.ctrl.CtrlFactory;
import bric.blueberry.live.ui.lives.injection.ctrl.GuestLivePresenter;
import bric.blueberry.live.ui.lives.experience.AudioRoomView;
import bric.blueberry.live.ui.lives.experience.CtrlPlayerInjector;
import bric.blueberry.live.ui.lives.experience.PlayerTraceInjector;
import bric.blueberry.live.ui.lives.vi.control.player.VideoView;

/**
 * Supplies members for VideoView and AudioRoomView from one VideoRoomModule.
 */
public final class LivesComponentImpl implements LivesInjector {
  private g.a.a_2<LiveRoomView> livesProvider;

  private g.a.a_2<LiveRoom> modelProvider;

  private g.a.a_2<GuestLivePresenter> presenterProvider;

  private g.a.a_2<LiveRoomActions> viewModelProvider;

  private g.a.a_2<FromTrace> fromTraceProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * livesProvider and modelProvider are assigned first because CtrlFactory.create reads them at
   * once.
   */
  private void initialize(final VideoRoomModule module) {
    this.livesProvider = e.c.a_2.a(VideoRoomModule_LivesFactory.create(module));
    this.modelProvider = e.c.a_2.a(VideoRoomModule_ModelFactory.create(module));
    // presenterProvider is left unwrapped; viewModelProvider wraps it, and the raw cast lets it
    // serve as the LiveRoomActions provider.
    this.presenterProvider = CtrlFactory.create(livesProvider, modelProvider);
    this.viewModelProvider = e.c.a_2.a((g.a.a_2) presenterProvider);
    this.fromTraceProvider = e.c.a_2.a(VideoRoomModule_TraceFactory.create(module));
  }

  private VideoView injectVideoView(VideoView instance) {
    CtrlPlayerInjector.injectMembers(instance, viewModelProvider.get());
    return instance;
  }

  @Override
  public void injectVideoListener(AudioRoomView videoListener) {
    // The returned instance is discarded because injection happens in place.
    injectAudioRoomView(videoListener);
  }

  private AudioRoomView injectAudioRoomView(AudioRoomView instance) {
    PlayerTraceInjector.injectMembers(instance, fromTraceProvider.get());
    return instance;
  }

  private LivesComponentImpl(final VideoRoomModule module) {

    initialize(module);

  }

  @Override
  public VideoView inject(VideoView livesView) {
    injectVideoView(livesView);
    return livesView;
  }

  public static final class Builder {
    private VideoRoomModule module;

    private Builder() {
    }

    public Builder setModule(final VideoRoomModule module) {
      e.c.d_2.a(module);
      this.module = module;
      return this;
    }

    public LivesInjector build() {
      // VideoRoomModule has no default and must be set before build.
      e.c.d_2.a(module, VideoRoomModule.class);
       return new LivesComponentImpl(module);
    }
  }
}
