/*
 * Paints a rounded rectangle in one color and gives the same rounded shape as the outline used for
 * shadows and clipping. The constructor fixes the color and radius. onBoundsChange copies each new
 * bound into the float rect that draw fills, so drawing before any bounds are set fills an empty
 * rect. Alpha and the color filter change the shared paint and ask for a redraw.
 */
package androidx.cardview.a;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * CardView's rounded-rectangle background: fills its bounds with the default color of the given
 * ColorStateList, corners rounded by radius (pixels). The cardview library keeps its own one
 * package-private.
 */
public class g_2 extends Drawable {
    private final float a;
    private final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF c = new RectF();

    public g_2(ColorStateList backgroundColor, float radius) {
        a = radius;
        // A null list gives color 0, which is fully transparent, so nothing visible is painted.
        b.setColor(backgroundColor == null ? 0 : backgroundColor.getDefaultColor());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(c, a, a, b);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        c.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), a);
    }

    @Override
    public void setAlpha(int alpha) {
        b.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        b.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the color, because the rounded corners leave the
        // corners of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
