/*
 * Hands a VExhibitListFragment its VideoListCtrl by writing the field directly, with no checks.
 */
package bric.blueberry.live.ui.exhibition.v;

import bric.blueberry.live.ui.lives.bucky.VideoListCtrl;

public final class VExhibitListFragmentInjector {
  public static void injectListCtrl(VExhibitListFragment instance, VideoListCtrl listCtrl) {
    instance.videoListCtrl = listCtrl;
  }
}
