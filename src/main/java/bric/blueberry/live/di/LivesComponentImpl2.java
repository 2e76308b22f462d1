/*
 * Injects a live room fragment with its RoomRole and a cached LiveRoomActions controller.
 * initialize links the providers: the view and the model come from LivesBinder, the model also
 * depends on the RoomRole from the outer LiveProvider, and both feed the presenter that backs the
 * controller. Cached providers make the view, model and controller one instance per component. The
 * RoomRole is read from the LiveProvider on every request.
 */
package bric.blueberry.live.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LivesComponentImpl2 implements LivesViewMapper {
  private Provider<bric.blueberry.live.ui.lives.LiveRoomView> listFactory;

  private Provider<bric.blueberry.live.model.LiveRoom> modelProvider;

  private Provider<bric.blueberry.live.ui.lives.LiveRoomPresenter3> presenterProvider;

  private Provider<bric.blueberry.live.live.RoomRole> liveProvider;

  /**
   * Caches the first LiveRoomPresenter3 made by presenterProvider and exposes it as
   * LiveRoomActions.
   */
  private Provider<bric.blueberry.live.ui.lives.LiveRoomActions> controller;

  private final bric.blueberry.live.di.LiveProvider component;

  public static Builder builder() {
    return new Builder();
  }

  private bric.blueberry.live.ui.lives.LiveRoomFragment injectLivesView(
      bric.blueberry.live.ui.lives.LiveRoomFragment instance) {
    // Reads the role from the outer component directly rather than through liveProvider; with a
    // LiveComponentImpl as that component, both paths yield the same cached RoomRole.
    bric.blueberry.live.ui.lives.LivesInjector.injectLive(instance, Preconditions.checkNotNull(component.provideLiveScope(), "Cannot return null from a non-@Nullable component method"));
    bric.blueberry.live.ui.lives.LivesInjector.injectModel(instance, controller.get());
    return instance;
  }

  private LivesComponentImpl2(LivesBinder module, bric.blueberry.live.di.LiveProvider component) {
    this.component = component;
    initialize(module, component);
  }

  /**
   * listFactory and liveProvider must exist before the factories that take them, or those
   * factories would capture null.
   */
  private void initialize(LivesBinder module, final bric.blueberry.live.di.LiveProvider component) {
    this.listFactory = DoubleCheck.provider(LivesViewFactory.create(module));
    this.liveProvider = new RoomRoleProvider(component);
    this.modelProvider = DoubleCheck.provider(ModelFactory.create(module, liveProvider));
    this.presenterProvider = bric.blueberry.live.ui.lives.LivesModelFactory.create(listFactory, modelProvider);
    this.controller = DoubleCheck.provider((Provider) presenterProvider);
  }

  @Override
  public bric.blueberry.live.ui.lives.LiveRoomFragment bindLivesItem(
      bric.blueberry.live.ui.lives.LiveRoomFragment need) {
    injectLivesView(need);
    return need;
  }

  /**
   * Adapts the outer component's provideLiveScope into a Provider and rejects a null result; it
   * holds no value itself.
   */
  private static class RoomRoleProvider implements Provider<bric.blueberry.live.live.RoomRole> {
    private final bric.blueberry.live.di.LiveProvider component;

    RoomRoleProvider(bric.blueberry.live.di.LiveProvider component) {
      this.component = component;
    }

    @Override
    public bric.blueberry.live.live.RoomRole get() {
      return Preconditions.checkNotNull(component.provideLiveScope(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private LivesBinder module;

    private bric.blueberry.live.di.LiveProvider component;

    private Builder() {
    }

    public Builder setModule(LivesBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(bric.blueberry.live.di.LiveProvider component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both the module and the outer component are required, and build() throws
     * IllegalStateException for whichever is missing.
     */
    public LivesViewMapper build() {
      Preconditions.checkBuilderRequirement(module, LivesBinder.class);
      Preconditions.checkBuilderRequirement(component, bric.blueberry.live.di.LiveProvider.class);
      return new LivesComponentImpl2(module, component);
    }
  }
}
