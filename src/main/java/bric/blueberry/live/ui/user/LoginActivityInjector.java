package bric.blueberry.live.ui.user;

import bric.blueberry.live.video.VideoEngine;
import com.google.android.exoplayer2.x;
import dagger.MembersInjector;

/**
 * Three independent field writes; each overwrites its field and accepts null, so the order is
 * free.
 */
public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  public static void injectPlayer(LoginActivity instance, x player) {
    instance.player = player;
  }

  public static void injectLoginPresenter(LoginActivity instance, UserShareView loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectVideoEngine(LoginActivity instance, VideoEngine videoEngine) {
    instance.videoEngine = videoEngine;
  }
}
