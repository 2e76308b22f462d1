// Stands in for Phoenix's PhoenixOption (com.guoxiaoxing.phoenix; the picker library is not
// served): the options of a pick, started as the system content picker (ACTION_GET_CONTENT) for
// the chosen media kind, allowing several items when more than one may be picked. The picker's own
// screens (theme, grid, preview, camera, compression, thumbnails, sounds, filters, pre-picked
// items) have no counterpart in the system picker, so those options change nothing.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.util.List;

public class PhoenixOption {

    public static final int THEME_DEFAULT = 0xFF333333;

    private int fileType = MimeType.ofAll();
    private int maxPickNumber = 1;

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int size) {
        return this;
    }

    public PhoenixOption compressVideoFilterSize(int size) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int height) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int width) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    public PhoenixOption pickedMediaList(List<MediaEntity> pickedMediaList) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    public PhoenixOption mediaFilterSize(int size) {
        return this;
    }

    /**
     * Starts the system picker; its answer comes back to the activity's onActivityResult with the
     * request code, for Phoenix.result.
     */
    public void start(Activity activity, int type, int requestCode) {
        // The type argument is ignored, so every start opens a pick; the real library can instead
        // open its camera or a preview for some types.
        Phoenix.remember(activity);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileType == MimeType.ofImage()) {
            intent.setType("image/*");
        } else if (fileType == MimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // EXTRA_ALLOW_MULTIPLE sets no upper bound, so the system picker may return more items
        // than maxPickNumber, while the real picker stops at it; minPickNumber is not enforced
        // either.
        if (maxPickNumber > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
