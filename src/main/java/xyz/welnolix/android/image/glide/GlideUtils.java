/*
 * Static access to the Glide singleton and to request managers for a Context or View; the
 * GlideRequests casts succeed only if Glide is set up to build that class.
 */
package xyz.welnolix.android.image.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests getRequestManager(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getRequestManager(View view) {
        return (GlideRequests) Glide.with(view);
    }

}
