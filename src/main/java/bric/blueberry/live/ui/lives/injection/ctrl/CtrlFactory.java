/*
 * Builds a GuestLivePresenter for a live room. The view is passed through the constructor, and the
 * LiveRoom model is set afterward through LivesModelInjector. Both providers are queried on every
 * get, so each call yields a new presenter.
 */
package bric.blueberry.live.ui.lives.injection.ctrl;

import bric.blueberry.live.model.LiveRoom;
import bric.blueberry.live.ui.lives.LiveRoomView;
import bric.blueberry.live.ui.lives.LivesModelInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CtrlFactory implements Factory<GuestLivePresenter> {
  private final Provider<LiveRoomView> viewProvider;

  private final Provider<LiveRoom> modelProvider;

  public CtrlFactory(Provider<LiveRoomView> viewProvider, Provider<LiveRoom> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static CtrlFactory create(Provider<LiveRoomView> viewProvider,
      Provider<LiveRoom> modelProvider) {
    return new CtrlFactory(viewProvider, modelProvider);
  }

  @Override
  public GuestLivePresenter get() {
    // The model is written only after construction, so the presenter's constructor runs before its
    // model is set.
    GuestLivePresenter instance = new GuestLivePresenter(viewProvider.get());
    LivesModelInjector.injectModel(instance, modelProvider.get());
    return instance;
  }
}
