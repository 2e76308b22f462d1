/*
 * Sets the SumInjector component and a SummaryHeader, stored as uvm, on a UserDetailFragment in
 * the sum package.
 */
package bric.blueberry.live.ui.user.sum;

import bric.blueberry.live.di.SumInjector;

public final class UserDetailInjector {
  public static void injectUserComponent(UserDetailFragment instance,
      SumInjector userComponent) {
    instance.userComponent = userComponent;
  }

  public static void injectUvm(UserDetailFragment instance, SummaryHeader uvm) {
    instance.uvm = uvm;
  }

  /**
   * The argument type picks the overload, and each call sets just one of the two fields.
   */
  public static void injectMembers(UserDetailFragment instance, SumInjector userComponent) {
    injectUserComponent(instance, userComponent);
  }

  public static void injectMembers(UserDetailFragment instance, SummaryHeader uvm) {
    injectUvm(instance, uvm);
  }
}
