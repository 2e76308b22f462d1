package bric.blueberry.live.ui.lives;

import bric.blueberry.live.model.LiveRoom;

/**
 * Each get() builds one new LiveRoomPresenter3.
 */
public final class LivesModelFactory implements e.c.b_2<LiveRoomPresenter3> {
  private final g.a.a_2<LiveRoomView> modelProvider;

  private final g.a.a_2<LiveRoom> stateProvider;

  public LivesModelFactory(g.a.a_2<LiveRoomView> modelProvider, g.a.a_2<LiveRoom> stateProvider) {
    this.modelProvider = modelProvider;
    this.stateProvider = stateProvider;
  }

  public static LivesModelFactory create(g.a.a_2<LiveRoomView> modelProvider,
      g.a.a_2<LiveRoom> stateProvider) {
    return new LivesModelFactory(modelProvider, stateProvider);
  }

  @Override
  public LiveRoomPresenter3 get() {
    // liveRoom is injected after construction, so the LiveRoomPresenter3 constructor cannot read
    // it.
    LiveRoomPresenter3 instance = new LiveRoomPresenter3(modelProvider.get());
    LivesModelInjector.injectModel(instance, stateProvider.get());
    return instance;
  }
}
