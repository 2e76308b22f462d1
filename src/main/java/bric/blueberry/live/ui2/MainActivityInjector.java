/*
 * Gives MainActivity its UiInjector component and its TaskChain, each method writing one field
 * directly.
 */
package bric.blueberry.live.ui2;

import bric.blueberry.live.di.UiInjector;

import xyz.welnolix.android.helper.TaskChain;

public final class MainActivityInjector {
  public static void injectHelper(MainActivity instance, UiInjector helper) {
    instance.component = helper;
  }

  public static void injectTaskChain(MainActivity instance, TaskChain taskChain) {
    instance.taskChain = taskChain;
  }
}
