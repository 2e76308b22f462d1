/*
 * Fills three fields of a WxPayFragment: a SummaryHeader stored as userInfoViewModel, a
 * HoneyViewModel, and a FromTrace.
 */
package bric.blueberry.live.ui.user.profile;

import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import bric.blueberry.live.ui.user.sum.SummaryHeader;

public final class ProfileRecordInjector {
  public static void injectUserInfoViewModel(WxPayFragment instance,
      SummaryHeader userInfoViewModel) {
    instance.userInfoViewModel = userInfoViewModel;
  }

  public static void injectHoneyViewModel(WxPayFragment instance, HoneyViewModel honeyViewModel) {
    instance.honeyViewModel = honeyViewModel;
  }

  public static void injectFromTrace(WxPayFragment instance, FromTrace fromTrace) {
    instance.fromTrace = fromTrace;
  }

  /**
   * The three injectMembers overloads are told apart only by the static type of their second
   * argument, and each sets a single field. Wiring the fragment fully means calling all three, and
   * the order doesn't matter because each one is an independent field write.
   */
  public static void injectMembers(WxPayFragment instance, SummaryHeader userInfoViewModel) {
    injectUserInfoViewModel(instance, userInfoViewModel);
  }

  public static void injectMembers(WxPayFragment instance, HoneyViewModel honeyViewModel) {
    injectHoneyViewModel(instance, honeyViewModel);
  }

  public static void injectMembers(WxPayFragment instance, FromTrace fromTrace) {
    injectFromTrace(instance, fromTrace);
  }
}
