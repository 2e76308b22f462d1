/*
 * Provider fills in getJsBridge by returning getWebInterface, so an application implements only
 * getWebInterface and its web pages get that same object as their bridge.
 */
package xyz.welnolix.android.base.app;

/**
 * The application's JS bridge, under the name the application uses.
 */
public interface WebInterface extends JsBridge {

    /**
     * An application that provides a WebInterface; it is the bridge its web pages get.
     */
    interface Provider extends JsBridge.JsBridgeHost {
        WebInterface getWebInterface();

        @Override
        default JsBridge getJsBridge() {
            return getWebInterface();
        }
    }
}
