package bric.blueberry.live.ui.user.profile;

import bric.blueberry.live.st.FromTrace;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;
import bric.blueberry.live.ui.user.sum.SummaryHeader;
import dagger.MembersInjector;

/**
 * Gives the WxPayFragment view models from the sum package plus a trace; each setter simply
 * overwrites its field.
 */
public final class ProfileRecordInjector implements MembersInjector<WxPayFragment> {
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
}
