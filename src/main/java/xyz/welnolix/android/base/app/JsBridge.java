/*
 * Keeps a web bridge pointed at the activity now showing; attach and setActivity are default
 * aliases that delegate to currentPage, so an implementation overrides only that method.
 * JsBridgeHost is how an application exposes its bridge.
 */
package xyz.welnolix.android.base.app;

import android.app.Activity;

/**
 * The object a web page reaches from JavaScript. WebActivity and WebFragment add it to their
 * WebView when the application is a {@link JsBridgeHost}, and tell it which page now shows.
 */
public interface JsBridge {

    /**
     * The page the bridge now serves; calls that act on a page (close, actions) go to it.
     */
    void currentPage(Activity activity);

    /**
     * Same as {@link #currentPage(Activity)}.
     */
    default void attach(Activity activity) {
        currentPage(activity);
    }

    /**
     * Same as {@link #currentPage(Activity)}.
     */
    default void setActivity(Activity activity) {
        currentPage(activity);
    }

    /**
     * An application that hands its bridge to the web pages.
     */
    interface JsBridgeHost {
        JsBridge getJsBridge();
    }
}
