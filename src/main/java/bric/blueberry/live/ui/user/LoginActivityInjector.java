/*
 * Sets one field of a LoginActivity per call, picking the player, the login presenter or the video
 * engine by the static type of the argument.
 */
package bric.blueberry.live.ui.user;

import bric.blueberry.live.video.VideoEngine;
import com.google.android.exoplayer2.ExoPlayer;

public final class LoginActivityInjector {
  public static void injectMembers(LoginActivity instance, ExoPlayer player) {
    instance.player = player;
  }

  public static void injectMembers(LoginActivity instance, UserShareView loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  /**
   * The VideoEngine goes into the field named exoEngine.
   */
  public static void injectMembers(LoginActivity instance, VideoEngine videoEngine) {
    instance.exoEngine = videoEngine;
  }
}
