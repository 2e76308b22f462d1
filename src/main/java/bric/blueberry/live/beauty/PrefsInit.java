/*
 * Binds both preference singletons to the given context; call this before using any of their
 * accessors.
 */
package bric.blueberry.live.beauty;

import android.content.Context;

public final class PrefsInit {

    public static void initAll(Context app) {
        AppPrefs.getInstance().init(app);
        AccountPrefs.getInstance().init(app);
    }
}
