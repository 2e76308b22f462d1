/*
 * Gives a LoginFragment its TaskChain helper by writing it directly into the fragment's taskChain
 * field.
 */
package bric.blueberry.live.ui.main;

import dagger.MembersInjector;
import xyz.welnolix.android.helper.TaskChain;

public final class TaskChainInjector {
  public static void injectTaskChain(LoginFragment instance, TaskChain taskChain) {
    instance.taskChain = taskChain;
  }
}
