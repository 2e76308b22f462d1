/*
 * Wraps Glide.with(Context) in a cast to GlideRequests, so callers get the app's request type
 * directly. The private constructor keeps it a holder of static calls.
 */
package xyz.welnolix.android.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide whose request managers are GlideRequests, as Glide's annotation processor
 * generates it for the app's CGlideModule. The cast holds because the app module hands Glide a
 * request manager factory that builds GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
