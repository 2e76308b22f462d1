/*
 * Fills an ImCostBuyFragment with its HoneyViewModel, a user id string and a FromTrace, one field
 * per method, each a plain assignment.
 */
package bric.blueberry.live.ui.im.cost;

import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;

public final class ImSubpageInjector {
  public static void injectUser(ImCostBuyFragment instance, HoneyViewModel user) {
    instance.hvm = user;
  }

  public static void injectText(ImCostBuyFragment instance, String userId) {
    instance.userId = userId;
  }

  public static void injectTrace(ImCostBuyFragment instance, FromTrace trace) {
    instance.fromTrace = trace;
  }
}
