// Stands in for rastermill's FrameSequence (android.support.rastermill; its native animated-WebP
// decoder is not served): the file's first frame decoded with BitmapFactory, with the frame count
// and loop count read from an animated WebP's ANIM/ANMF chunks. Every frame is drawn as that first
// frame, for its own duration.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrameSequence {

    private final Bitmap firstFrame;
    private final int width;
    private final int height;
    private final boolean opaque;
    private final int defaultLoopCount;
    private final long[] frameDurations;

    private FrameSequence(Bitmap firstFrame, int defaultLoopCount, long[] frameDurations) {
        this.firstFrame = firstFrame;
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
        this.opaque = !firstFrame.hasAlpha();
        this.defaultLoopCount = defaultLoopCount;
        this.frameDurations = frameDurations;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isOpaque() {
        return opaque;
    }

    public int getFrameCount() {
        return frameDurations.length;
    }

    /** The file's own loop count; 0 means forever. */
    public int getDefaultLoopCount() {
        return defaultLoopCount;
    }

    /** How long the frame is shown, in milliseconds. */
    long getFrameDuration(int frameNr) {
        return frameDurations[frameNr];
    }

    /** Draws the frame into the bitmap and returns how long it is shown, in milliseconds. */
    long getFrame(int frameNr, Bitmap output) {
        output.eraseColor(0);
        new Canvas(output).drawBitmap(firstFrame, 0, 0, null);
        return frameDurations[frameNr];
    }

    public static FrameSequence decodeByteArray(byte[] data) {
        return decodeByteArray(data, 0, data.length);
    }

    public static FrameSequence decodeByteArray(byte[] data, int offset, int length) {
        if (data == null) throw new IllegalArgumentException();
        if (offset < 0 || length < 0 || (offset + length > data.length)) {
            throw new IllegalArgumentException("invalid offset/length parameters");
        }
        // Any image BitmapFactory can read is taken here, PNG or JPEG included, while rastermill
        // decodes only GIF and WebP.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
        if (bitmap == null) {
            return null;
        }
        // Only WebP chunks are read below, so a GIF comes out here as one frame with loop count 0,
        // whereas rastermill reads a GIF's frames and loop count too.
        int loopCount = 0;
        List<Long> durations = new ArrayList<>();
        // RIFF container: "RIFF", size, "WEBP", then chunks of fourcc, little-endian size, payload
        // padded to an even length.
        if (length >= 12 && fourcc(data, offset, "RIFF") && fourcc(data, offset + 8, "WEBP")) {
            int pos = offset + 12;
            int end = offset + length;
            while (pos + 8 <= end) {
                int size = le(data, pos + 4, 4);
                int payload = pos + 8;
                if (size < 0 || payload + size > end) break;
                if (fourcc(data, pos, "ANIM") && size >= 6) {
                    loopCount = le(data, payload + 4, 2);
                } else if (fourcc(data, pos, "ANMF") && size >= 16) {
                    durations.add((long) le(data, payload + 12, 3));
                }
                pos = payload + size + (size & 1);
            }
        }
        long[] frameDurations;
        if (durations.isEmpty()) {
            frameDurations = new long[]{0L};
        } else {
            frameDurations = new long[durations.size()];
            for (int i = 0; i < frameDurations.length; i++) {
                frameDurations[i] = durations.get(i);
            }
        }
        return new FrameSequence(bitmap, loopCount, frameDurations);
    }

    public static FrameSequence decodeStream(InputStream stream) {
        if (stream == null) throw new IllegalArgumentException();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return decodeByteArray(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean fourcc(byte[] data, int pos, String tag) {
        for (int i = 0; i < 4; i++) {
            if (data[pos + i] != tag.charAt(i)) return false;
        }
        return true;
    }

    private static int le(byte[] data, int pos, int bytes) {
        int value = 0;
        for (int i = bytes - 1; i >= 0; i--) {
            value = (value << 8) | (data[pos + i] & 0xFF);
        }
        return value;
    }
}
