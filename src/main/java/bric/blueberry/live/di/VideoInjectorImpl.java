/*
 * Injects four UserViewHost types from a single TraceViewModelBinder. Nothing is cached: the
 * detail and profile fragments get values made by static helpers from the module on each
 * injection, while the notice fragment and the card receive this injector itself. Each public bind
 * method injects and returns the same instance it was given.
 */
package bric.blueberry.live.di;

import bric.blueberry.live.ui.user.ProfileDataInjector;
import bric.blueberry.live.ui.user.EventDataInjector;
import bric.blueberry.live.ui.user.SessionInjector;
import bric.blueberry.live.ui.user.SettingsAInjector;
import bric.blueberry.live.ui.user.UserViewHost;

import dagger.internal.Preconditions;

public final class VideoInjectorImpl implements UserViewMapper {
  /**
   * The only state of this injector, read by every injection that needs values derived from the
   * module.
   */
  private final TraceViewModelBinder module;

  private VideoInjectorImpl(TraceViewModelBinder module) {
    this.module = module;
  }

  public static VideoInjectorBuilder builder() {
    return new VideoInjectorBuilder();
  }

  @Override
  public UserViewHost.UserDetailFragment bindUserMenu(UserViewHost.UserDetailFragment instance) {
    injectDetail(instance);
    return instance;
  }

  @Override
  public UserViewHost.UserNoticeFragment bindUserProfile(
      UserViewHost.UserNoticeFragment instance) {
    injectNotice(instance);
    return instance;
  }

  @Override
  public UserViewHost.UserProfileFragment bindUserSeat(
      UserViewHost.UserProfileFragment instance) {
    injectProfile(instance);
    return instance;
  }

  @Override
  public UserViewHost.UserCard bindUserCard(UserViewHost.UserCard instance) {
    injectSettings(instance);
    return instance;
  }

  private UserViewHost.UserDetailFragment injectDetail(UserViewHost.UserDetailFragment instance) {
    // Both helpers are called with the module on each injection, so two detail fragments do not
    // share these values through this class.
    SessionInjector.injectMembers(instance, UserIFactory.provideUserI(module));
    SessionInjector.injectMembers(instance, TraceModuleFactory2.provideTrace(module));
    return instance;
  }

  private UserViewHost.UserNoticeFragment injectNotice(UserViewHost.UserNoticeFragment instance) {
    // Only the injector reference is passed, so no module value is produced on this path.
    EventDataInjector.injectMembers(instance, this);
    return instance;
  }

  private UserViewHost.UserProfileFragment injectProfile(UserViewHost.UserProfileFragment instance) {
    // Gets only the value from UserIFactory, requested from the module again for this call.
    SettingsAInjector.injectMembers(instance, UserIFactory.provideUserI(module));
    return instance;
  }

  private UserViewHost.UserCard injectSettings(UserViewHost.UserCard instance) {
    ProfileDataInjector.injectMembers(instance, this);
    return instance;
  }

  public static final class VideoInjectorBuilder {
    private TraceViewModelBinder module;

    private VideoInjectorBuilder() {
    }

    public VideoInjectorBuilder setModule(TraceViewModelBinder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A missing module throws IllegalStateException; no other input is needed.
     */
    public UserViewMapper build() {
      Preconditions.checkBuilderRequirement(module, TraceViewModelBinder.class);
      return new VideoInjectorImpl(module);
    }
  }
}
