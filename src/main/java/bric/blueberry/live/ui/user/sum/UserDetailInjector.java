package bric.blueberry.live.ui.user.sum;

import bric.blueberry.live.di.SumInjector;
import dagger.MembersInjector;

/**
 * Both setters are independent plain writes; nothing validates or links the two values.
 */
public final class UserDetailInjector implements MembersInjector<UserDetailFragment> {
  public static void injectUserComponent(UserDetailFragment instance,
      SumInjector userComponent) {
    instance.userComponent = userComponent;
  }

  public static void injectUvm(UserDetailFragment instance, SummaryHeader uvm) {
    instance.uvm = uvm;
  }
}
