/*
 * Draws a single text string centered in its bounds, white at 15sp by default. measure() caches
 * the text width and line height from the paint. draw and the intrinsic size getters read those
 * cached values, so any change to the text or size must re-measure.
 */
package bric.blueberry.live.widgets.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
    private Paint paint;
    private CharSequence text;
    private int textWidth;
    private int textHeight;
    private float offsetDivisor = 2.0f;

    public TextDrawable(Resources res, CharSequence text) {
        this.text = text;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(0xFFFFFFFF);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // setTextSize also performs the first measure, so the text must already be set.
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, res.getDisplayMetrics()));
    }

    public void measure() {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 42.6 gives 43.
        textWidth = (int) (paint.measureText(text, 0, text.length()) + 0.5);
        textHeight = paint.getFontMetricsInt(null);
    }

    public void setTextSize(float v) {
        paint.setTextSize(v);
        measure();
    }


    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        float x = rect.centerX();
        // y is the baseline: the center plus textHeight/offsetDivisor. For example, centerY 50,
        // height 20 and divisor 2 give 60.
        float y = rect.centerY() + textHeight / offsetDivisor;
        canvas.drawText(text, 0, text.length(), x, y, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return textHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return textWidth;
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha();
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setText(CharSequence text) {
        this.text = text;
        measure();
        invalidateSelf();
    }

    public void setOffsetDivisor(float v) {
        // Non-positive values are ignored, so draw never divides by zero.
        if (v > 0) {
            this.offsetDivisor = v;
        }
    }
}
