/*
 * Supplies a TaskChain by calling createTaskChain on a TaskChainModule. Both get() on a factory
 * bound to one module and the static provideTaskChain call it anew on every request, and a null
 * result throws NullPointerException.
 */
package bric.blueberry.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import xyz.welnolix.android.helper.TaskChain;

public final class TaskChainFactory implements Factory<TaskChain> {
  private final TaskChainModule module;

  public TaskChainFactory(TaskChainModule module) {
    this.module = module;
  }

  public static TaskChainFactory create(TaskChainModule module) {
    return new TaskChainFactory(module);
  }

  public static TaskChain provideTaskChain(TaskChainModule instance) {
    return Preconditions.checkNotNull(instance.createTaskChain(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskChain get() {
    return provideTaskChain(module);
  }
}
