/*
 * A GradientDrawable rectangle whose very large corner radius gives round ends, always stroked 1dp
 * in the constructor colour. apply rewrites stroke and fill after every change: the fill is the
 * solid colour while solid is true and transparent (0) otherwise.
 */
package xyz.welnolix.android.base.view.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

/**
 * A pill-shaped button background: outlined (1dp) in its colour, or filled with the solid colour
 * once setSolid(true).
 */
public class ShapeDrawable extends GradientDrawable {

    private final int strokeColor;
    private final int strokeWidth;
    private int solidColor;
    private boolean solid;

    public ShapeDrawable(Context context, int color) {
        this.strokeColor = color;
        this.solidColor = color;
        this.strokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        setShape(RECTANGLE);
        setCornerRadius(10000f);
        apply();
    }

    public void setSolid(boolean solid) {
        this.solid = solid;
        apply();
    }

    /**
     * Stored even while not solid; it shows once setSolid(true) is called.
     */
    public void setSolidColor(int color) {
        this.solidColor = color;
        apply();
    }

    private void apply() {
        setStroke(strokeWidth, strokeColor);
        setColor(solid ? solidColor : 0);
    }
}
