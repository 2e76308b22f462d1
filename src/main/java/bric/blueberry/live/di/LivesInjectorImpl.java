/*
 * Builds the object graph for a live room from a single RoomModule and injects it into
 * ChatVFragment and ChatRoomView. The builder requires the module, the constructor wires every
 * provider once in initialize(), and each inject call then pulls from those providers. All
 * providers except the CtrlFactory one are wrapped in DoubleCheck, so each of their values is
 * created at most once per injector and shared by every instance it injects.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.model.LiveRoom;
import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.lives.LiveRoomActions;
import bric.blueberry.live.ui.lives.LiveRoomView;
import bric.blueberry.live.ui.lives.call.ChatRoomView;
import bric.blueberry.live.ui.lives.call.ListTraceInjector;
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment;
import bric.blueberry.live.ui.lives.injection.ctrl.CtrlFactory;
import bric.blueberry.live.ui.lives.injection.ctrl.CtrlModelInjector;
import bric.blueberry.live.ui.lives.injection.ctrl.GuestLivePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LivesInjectorImpl implements LiveRoomInjector {
  private Provider<LiveRoomView> presenterProvider;

  private Provider<LiveRoom> repositoryProvider;

  private Provider<GuestLivePresenter> adapterProvider;

  private Provider<LiveRoomActions> viewModelProvider;

  private Provider<FromTrace> traceProvider;

  private LivesInjectorImpl(RoomModule roomModule) {
    initialize(roomModule);
  }

  public static LivesInjectorBuilder builder() {
    return new LivesInjectorBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RoomModule roomModuleParam) {
    this.presenterProvider = DoubleCheck.provider(LivesFactory.create(roomModuleParam));
    this.repositoryProvider = DoubleCheck.provider(ModelFactory2.create(roomModuleParam));
    // Uses the two cached providers assigned just above; moving this line ahead of them would pass
    // still-null fields into CtrlFactory.
    this.adapterProvider = CtrlFactory.create(presenterProvider, repositoryProvider);
    // The unscoped CtrlFactory provider is cached here, and its GuestLivePresenter is handed out
    // as LiveRoomActions through a raw Provider cast, so every ChatVFragment from this injector
    // gets the same object.
    this.viewModelProvider = DoubleCheck.provider((Provider) adapterProvider);
    this.traceProvider = DoubleCheck.provider(TraceFactory.create(roomModuleParam));
  }

  @Override
  public ChatVFragment injectLivesRoom(ChatVFragment instance) {
    injectLivesView(instance);
    return instance;
  }

  private ChatVFragment injectLivesView(ChatVFragment instance) {
    CtrlModelInjector.injectMembers(instance, viewModelProvider.get());
    return instance;
  }

  @Override
  public void injectLivesRoomView(ChatRoomView livesView) {
    injectLivesItem(livesView);
  }

  private ChatRoomView injectLivesItem(ChatRoomView instance) {
    // traceProvider is cached, so every ChatRoomView injected by this instance shares one
    // FromTrace.
    ListTraceInjector.injectMembers(instance, traceProvider.get());
    return instance;
  }

  public static final class LivesInjectorBuilder {
    private RoomModule module;

    private LivesInjectorBuilder() {
    }

    public LivesInjectorBuilder setModule(RoomModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LiveRoomInjector build() {
      Preconditions.checkBuilderRequirement(module, RoomModule.class);
      return new LivesInjectorImpl(module);
    }
  }
}
