/*
 * A ColorDrawable painted with the given colour; the constructor passes only the colour on to
 * ColorDrawable.
 */
package xyz.welnolix.android.base.view.shape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * A drawable of one solid colour (a window or view background).
 */
public class SolidColorDrawable extends ColorDrawable {

    public SolidColorDrawable(Context context, int color) {
        super(color);
    }
}
