// Stands in for rastermill's FrameSequenceDrawable (android.support.rastermill; its native
// animated-WebP decoder is not served): draws a FrameSequence (every frame shown as the first one)
// into a bitmap from the BitmapProvider, starts when it becomes visible, and after the loops its
// loop behaviour asks for (once, a set count, the file's own count, or forever), each as long as
// the file's frame durations add up to, stops and tells the OnFinishedListener. destroy() hands the
// bitmap back to the provider.
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class FrameSequenceDrawable extends Drawable implements Animatable, Runnable {

    public interface OnFinishedListener {
        void onFinished(FrameSequenceDrawable drawable);
    }

    public interface BitmapProvider {
        Bitmap acquireBitmap(int minWidth, int minHeight);

        void releaseBitmap(Bitmap bitmap);
    }

    private static final BitmapProvider sAllocatingBitmapProvider = new BitmapProvider() {
        @Override
        public Bitmap acquireBitmap(int minWidth, int minHeight) {
            return Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void releaseBitmap(Bitmap bitmap) {
        }
    };

    /** Play once, then stop. */
    public static final int LOOP_ONCE = 1;
    /** Play forever. */
    public static final int LOOP_INF = 2;
    /** Play as many times as the file says (forever when it says 0). */
    public static final int LOOP_DEFAULT = 3;
    /** Play the count given to setLoopCount. */
    public static final int LOOP_FINITE = 4;

    private final FrameSequence mFrameSequence;
    private final BitmapProvider mBitmapProvider;
    private final Paint mPaint;
    private final Rect mSrcRect;
    private final long mLoopDuration;

    private Bitmap mBitmap;
    private boolean mDestroyed = false;
    private boolean mRunning = false;
    private int mLoopBehavior = LOOP_DEFAULT;
    private int mLoopCount = 1;
    private int mCurrentLoop;
    private OnFinishedListener mOnFinishedListener;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        this(frameSequence, sAllocatingBitmapProvider);
    }

    public FrameSequenceDrawable(FrameSequence frameSequence, BitmapProvider bitmapProvider) {
        if (frameSequence == null || bitmapProvider == null) throw new IllegalArgumentException();

        mFrameSequence = frameSequence;
        mBitmapProvider = bitmapProvider;
        final int width = frameSequence.getWidth();
        final int height = frameSequence.getHeight();

        // Only one bitmap is taken from the provider and handed back by destroy(); rastermill's
        // drawable takes two, a front and a back buffer it swaps between frames.
        mBitmap = bitmapProvider.acquireBitmap(width, height);
        if (mBitmap == null || mBitmap.getWidth() < width || mBitmap.getHeight() < height
                || mBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("Invalid bitmap provided");
        }
        mFrameSequence.getFrame(0, mBitmap);

        long loopDuration = 0;
        for (int i = 0; i < frameSequence.getFrameCount(); i++) {
            loopDuration += frameSequence.getFrameDuration(i);
        }
        mLoopDuration = loopDuration;

        mSrcRect = new Rect(0, 0, width, height);
        mPaint = new Paint();
        mPaint.setFilterBitmap(true);
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        mOnFinishedListener = onFinishedListener;
    }

    public void setLoopBehavior(int loopBehavior) {
        mLoopBehavior = loopBehavior;
    }

    /** Plays the sequence this many times, then stops. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
        mLoopBehavior = LOOP_FINITE;
    }

    public final boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * Stops the animation and hands the bitmap back to the provider. The drawable can't be drawn
     * afterwards.
     */
    public void destroy() {
        if (mDestroyed) return;
        stop();
        mDestroyed = true;
        Bitmap bitmap = mBitmap;
        mBitmap = null;
        mBitmapProvider.releaseBitmap(bitmap);
    }

    private void checkDestroyed() {
        if (mDestroyed) {
            throw new IllegalStateException("Cannot perform operation on recycled drawable");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        checkDestroyed();
        canvas.drawBitmap(mBitmap, mSrcRect, getBounds(), mPaint);
    }

    /** Runs at the end of each loop. */
    @Override
    public void run() {
        if (!mRunning || mDestroyed) return;
        mCurrentLoop++;
        if (isLastLoop()) {
            mRunning = false;
            if (mOnFinishedListener != null) {
                mOnFinishedListener.onFinished(this);
            }
        } else {
            scheduleLoop();
        }
    }

    private boolean isLastLoop() {
        switch (mLoopBehavior) {
            case LOOP_ONCE:
                return mCurrentLoop >= 1;
            case LOOP_FINITE:
                return mCurrentLoop >= mLoopCount;
            case LOOP_DEFAULT:
                int count = mFrameSequence.getDefaultLoopCount();
                return count != 0 && mCurrentLoop >= count;
            default:
                return false;
        }
    }

    private void scheduleLoop() {
        if (mLoopDuration == 0 && loopsForever()) {
            // Nothing would ever change on screen, and the sequence never ends.
            return;
        }
        // One callback per whole loop and no invalidateSelf, so the picture never changes while it
        // runs; rastermill's drawable instead decodes each next frame on a worker thread and
        // redraws at every frame's time.
        scheduleSelf(this, SystemClock.uptimeMillis() + mLoopDuration);
    }

    private boolean loopsForever() {
        switch (mLoopBehavior) {
            case LOOP_ONCE:
            case LOOP_FINITE:
                return false;
            case LOOP_DEFAULT:
                return mFrameSequence.getDefaultLoopCount() == 0;
            default:
                return true;
        }
    }

    @Override
    public void start() {
        if (!isRunning()) {
            checkDestroyed();
            mRunning = true;
            mCurrentLoop = 0;
            scheduleLoop();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            unscheduleSelf(this);
            mRunning = false;
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || changed) {
            stop();
            start();
        }
        return changed;
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrameSequence.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrameSequence.getHeight();
    }

    @Override
    public int getOpacity() {
        return mFrameSequence.isOpaque() ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
