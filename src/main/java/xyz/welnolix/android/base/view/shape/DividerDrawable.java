/*
 * Fills its bounds, shrunk by settable insets, with one colour, reporting size as intrinsic height
 * and width as intrinsic width. Each setter stores its value and calls invalidateSelf so the host
 * redraws. draw skips a fully transparent colour and any area the insets shrink to nothing.
 */
package xyz.welnolix.android.base.view.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A divider (or a gap) of a given thickness for LinearLayout or RecyclerView dividers: its
 * intrinsic width and height are the size (width can be set apart, e.g. 0 for no horizontal
 * gap). It fills its bounds, less the insets, with its colour (transparent until set).
 */
public class DividerDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect insets = new Rect();
    private final Rect area = new Rect();
    private int size;
    /**
     * Starts equal to size and changes only through setWidth; setSize leaves it alone.
     */
    private int width;
    /**
     * Kept apart from the paint, whose alpha setAlpha may change, so draw tests the colour the
     * caller set.
     */
    private int color;

    public DividerDrawable(int size) {
        this.size = size;
        this.width = size;
        paint.setStyle(Paint.Style.FILL);
        // The paint starts transparent and color is 0, so draw returns at once until setColor is
        // called.
        paint.setColor(0);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidateSelf();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
        invalidateSelf();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        invalidateSelf();
    }

    public void setInsets(int left, int top, int right, int bottom) {
        insets.set(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        // The top byte is alpha: 0x00FF0000 is skipped, while 0x01FF0000 is drawn.
        if ((color >>> 24) == 0) {
            return;
        }
        Rect b = getBounds();
        area.set(b.left + insets.left, b.top + insets.top, b.right - insets.right, b.bottom - insets.bottom);
        // Insets larger than the bounds give an empty or inverted area, which is not drawn; bounds
        // 10 high with top and bottom insets of 6 give a height of -2.
        if (area.width() > 0 && area.height() > 0) {
            canvas.drawRect(area, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
