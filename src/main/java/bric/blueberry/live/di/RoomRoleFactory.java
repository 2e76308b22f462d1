/*
 * Exposes the RoomRole returned by a PendingJoinHolder as a Factory, reading getPendingJoin() on
 * every get().
 */
package bric.blueberry.live.di;

import bric.blueberry.live.live.RoomRole;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomRoleFactory implements Factory<RoomRole> {
  private final PendingJoinHolder component;

  public RoomRoleFactory(PendingJoinHolder component) {
    this.component = component;
  }

  @Override
  public RoomRole get() {
    return provideRoomRole(component);
  }

  public static RoomRoleFactory create(PendingJoinHolder component) {
    return new RoomRoleFactory(component);
  }

  public static RoomRole provideRoomRole(PendingJoinHolder instance) {
    // If getPendingJoin() returns null, this throws NullPointerException. A RoomRole can be
    // obtained only while the holder returns a non-null value.
    return Preconditions.checkNotNull(instance.getPendingJoin(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
