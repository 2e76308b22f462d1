/*
 * Sets the CallFlow field of a CallReportHolder by direct assignment.
 */
package bric.blueberry.live.ui.im.holder;

import bric.blueberry.live.ui.lives.bucky.CallFlow;

public final class ImHostViewInjector {
  public static void injectStateA(CallReportHolder instance, CallFlow callFlow) {
    instance.callFlow = callFlow;
  }
}
