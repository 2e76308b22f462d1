/*
 * Robolectric shadow for Mbind's static natives, routing them to the Java GoChaiClient so that
 * code creating chai clients runs on the JVM.
 */
package bric.blueberry.live;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mbind.ChaiClient;
import mbind.GoChaiClient;
import mbind.Mbind;

/**
 * The host's part of the mbind stand-in: Robolectric runs Mbind's native methods (whose Go
 * library, libgojni, can't be had) on the Java chai client in stubs/mbind. robolectric.properties
 * instruments the mbind package and names this shadow.
 */
@Implements(value = Mbind.class, isInAndroidSdk = false)
public class ShadowMbind {

    /**
     * There is nothing to load or prepare, so init does nothing.
     */
    @Implementation
    protected static void _init() {
    }

    @Implementation
    protected static void mLevel(boolean log) {
        // The logging switch goes to GoChaiClient's static setting.
        GoChaiClient.setLog(log);
    }

    @Implementation
    protected static ChaiClient newChaiClient(String scheme) {
        // Each call returns a new client bound to the given scheme.
        return new GoChaiClient(scheme);
    }
}
