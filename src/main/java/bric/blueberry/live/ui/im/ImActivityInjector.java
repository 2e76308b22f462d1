/*
 * Fills three fields of an AbsCommunicationFragment (call flow, cost controller and
 * HoneyViewModel) through three overloads of injectStateA, which Java picks by the argument's
 * static type.
 */
package bric.blueberry.live.ui.im;

import bric.blueberry.live.ui.im.cost.CostController;
import bric.blueberry.live.ui.lives.bucky.CallFlow;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;

public final class ImActivityInjector {
  public static void injectStateA(AbsCommunicationFragment instance, CallFlow callFlow) {
    instance.callFlow = callFlow;
  }

  /**
   * Because the overloads share a name, passing a bare null needs a cast to pick one; otherwise
   * the call does not compile as ambiguous.
   */
  public static void injectStateA(AbsCommunicationFragment instance, CostController costCtrl) {
    instance.costCtrl = costCtrl;
  }

  public static void injectStateA(AbsCommunicationFragment instance, HoneyViewModel honeyVm) {
    instance.honeyVm = honeyVm;
  }
}
