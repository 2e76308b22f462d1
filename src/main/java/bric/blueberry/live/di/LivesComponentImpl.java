/*
 * A per-room Dagger component built from a VideoRoomModule. It wires the room view, room model,
 * presenter and trace providers once, then injects them into the chat audio fragment and the
 * listener. The view and the model feed the presenter factory, and the presenter is handed out as
 * the LiveRoomActions injected into ChatAudioFragment. FromTrace goes separately to ChatAudio
 * objects.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.model.LiveRoom;
import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.lives.LiveRoomActions;
import bric.blueberry.live.ui.lives.LiveRoomView;
import bric.blueberry.live.ui.lives.injection.ctrl.CtrlFactory;
import bric.blueberry.live.ui.lives.injection.ctrl.GuestLivePresenter;
import bric.blueberry.live.ui.lives.experience.ChatAudio;
import bric.blueberry.live.ui.lives.experience.CtrlPlayerInjector;
import bric.blueberry.live.ui.lives.experience.PlayerTraceInjector;
import bric.blueberry.live.ui.lives.vi.room.experience.ChatAudioFragment;

public final class LivesComponentImpl implements LivesInjector {
  private javax.inject.Provider<LiveRoomView> livesProvider;

  private javax.inject.Provider<LiveRoom> modelProvider;

  private javax.inject.Provider<GuestLivePresenter> presenterProvider;

  private javax.inject.Provider<LiveRoomActions> viewModelProvider;

  private javax.inject.Provider<FromTrace> fromTraceProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoRoomModule module) {
    this.livesProvider = dagger.internal.DoubleCheck.provider(LivesFactory.create(module));
    this.modelProvider = dagger.internal.DoubleCheck.provider(ModelFactory2.create(module));
    // livesProvider and modelProvider must be assigned before this line, because
    // CtrlFactory.create captures them here.
    this.presenterProvider = CtrlFactory.create(livesProvider, modelProvider);
    // The presenter provider itself is left unwrapped, and this is its only reader, so the caching
    // comes from here and every fragment injected by this component shares one presenter.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) presenterProvider);
    this.fromTraceProvider = dagger.internal.DoubleCheck.provider(TraceFactory.create(module));
  }

  private ChatAudioFragment injectChatAudioFragment(ChatAudioFragment instance) {
    CtrlPlayerInjector.injectMembers(instance, viewModelProvider.get());
    return instance;
  }

  @Override
  public void injectVideoListener(ChatAudio videoListener) {
    // ChatAudio receives only the cached FromTrace, and nothing is returned to the caller.
    injectAudioRoomView(videoListener);
  }

  private ChatAudio injectAudioRoomView(ChatAudio instance) {
    PlayerTraceInjector.injectMembers(instance, fromTraceProvider.get());
    return instance;
  }

  private LivesComponentImpl(final VideoRoomModule module) {

    initialize(module);

  }

  @Override
  public ChatAudioFragment injectVideoView(ChatAudioFragment livesView) {
    injectChatAudioFragment(livesView);
    return livesView;
  }

  public static final class Builder {
    private VideoRoomModule module;

    private Builder() {
    }

    public Builder setModule(final VideoRoomModule module) {
      dagger.internal.Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public LivesInjector build() {
      // build throws if setModule was never called, because no default module exists.
      dagger.internal.Preconditions.checkBuilderRequirement(module, VideoRoomModule.class);
       return new LivesComponentImpl(module);
    }
  }
}
