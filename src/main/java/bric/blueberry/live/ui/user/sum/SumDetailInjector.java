/*
 * Fills four fields of a UserInfoFragment: the SumInjector component, a SummaryHeader as userVm, a
 * HoneyViewModel as honeyVm, and a FromTrace.
 */
package bric.blueberry.live.ui.user.sum;

import bric.blueberry.live.di.SumInjector;
import bric.blueberry.live.st.FromTrace;

public final class SumDetailInjector {
  public static void injectUserComponent(UserInfoFragment instance,
      SumInjector userComponent) {
    instance.userComponent = userComponent;
  }

  public static void injectUserVm(UserInfoFragment instance, SummaryHeader userVm) {
    instance.userVm = userVm;
  }

  public static void injectHoneyVm(UserInfoFragment instance, HoneyViewModel honeyVm) {
    instance.honeyVm = honeyVm;
  }

  public static void injectFromTrace(UserInfoFragment instance, FromTrace fromTrace) {
    instance.fromTrace = fromTrace;
  }

  /**
   * Each injectMembers overload forwards to the setter that matches its parameter type and sets
   * one field only. Injecting a fragment fully takes four calls, and none of them reads another
   * field, so they can run in any order.
   */
  public static void injectMembers(UserInfoFragment instance, SumInjector userComponent) {
    injectUserComponent(instance, userComponent);
  }

  public static void injectMembers(UserInfoFragment instance, SummaryHeader userVm) {
    injectUserVm(instance, userVm);
  }

  public static void injectMembers(UserInfoFragment instance, HoneyViewModel honeyVm) {
    injectHoneyVm(instance, honeyVm);
  }

  public static void injectMembers(UserInfoFragment instance, FromTrace fromTrace) {
    injectFromTrace(instance, fromTrace);
  }
}
