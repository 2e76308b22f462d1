/*
 * Constructs a new LiveRoomPresenter3 on each get call from the LiveRoomView provider. It then
 * sets the presenter's liveRoom field from the second provider via LivesModelInjector.
 */
package bric.blueberry.live.ui.lives;

import bric.blueberry.live.model.LiveRoom;

public final class LivesModelFactory implements dagger.internal.Factory<LiveRoomPresenter3> {
  private final javax.inject.Provider<LiveRoomView> modelProvider;

  private final javax.inject.Provider<LiveRoom> stateProvider;

  public LivesModelFactory(javax.inject.Provider<LiveRoomView> modelProvider, javax.inject.Provider<LiveRoom> stateProvider) {
    this.modelProvider = modelProvider;
    this.stateProvider = stateProvider;
  }

  public static LivesModelFactory create(javax.inject.Provider<LiveRoomView> modelProvider,
      javax.inject.Provider<LiveRoom> stateProvider) {
    return new LivesModelFactory(modelProvider, stateProvider);
  }

  @Override
  public LiveRoomPresenter3 get() {
    LiveRoomPresenter3 instance = new LiveRoomPresenter3(modelProvider.get());
    // The room is assigned only after construction, so liveRoom is still unset while the
    // constructor runs.
    LivesModelInjector.injectModel(instance, stateProvider.get());
    return instance;
  }
}
