/*
 * Gives a VReqFragment the VideoListCtrl it works with by assigning it to the videoCtrl field,
 * with injectMembers acting only as an alias.
 */
package bric.blueberry.live.ui.lives.call;

import bric.blueberry.live.ui.lives.bucky.VideoListCtrl;

public final class VideoListHostInjector {
  public static void injectVideoCtrl(VReqFragment instance, VideoListCtrl videoCtrl) {
    instance.videoCtrl = videoCtrl;
  }

  public static void injectMembers(VReqFragment instance, VideoListCtrl videoCtrl) {
    injectVideoCtrl(instance, videoCtrl);
  }
}
