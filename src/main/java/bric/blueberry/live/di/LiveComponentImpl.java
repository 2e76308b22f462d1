/*
 * Provides one RoomRole per component instance. The role is built from a PendingJoinHolder on the
 * first provideLiveScope call, and the same object is returned afterwards. The Builder requires
 * the holder before build().
 */
package bric.blueberry.live.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LiveComponentImpl implements LiveProvider {
  private Provider<bric.blueberry.live.live.RoomRole> liveProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(PendingJoinHolder module) {
    // DoubleCheck caches the first RoomRole, which keeps provideLiveScope returning the same
    // object.
    this.liveProvider = DoubleCheck.provider(RoomRoleFactory.create(module));
  }

  private LiveComponentImpl(PendingJoinHolder module) {
    initialize(module);
  }

  @Override
  public bric.blueberry.live.live.RoomRole provideLiveScope() {
    return liveProvider.get();
  }

  public static final class Builder {
    private PendingJoinHolder module;

    private Builder() {
    }

    public Builder setModule(PendingJoinHolder module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LiveProvider build() {
      Preconditions.checkBuilderRequirement(module, PendingJoinHolder.class);
      return new LiveComponentImpl(module);
    }
  }
}
