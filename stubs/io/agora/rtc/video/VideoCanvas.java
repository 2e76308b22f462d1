// Stand-in for the Agora RTC SDK (io.agora.rtc), a native library with a cloud service that can't
// run on a JVM: the view a user's video is drawn in.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    /** 0 is the local user. */
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
