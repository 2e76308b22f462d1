/*
 * Dagger factory for AppInfoProvider. The shared singleton returns a new AppInfoProvider on every
 * get call and caches none.
 */
package bric.blueberry.live;

import dagger.internal.Factory;

public final class ObjectProvider implements Factory<AppInfoProvider> {
    private static final ObjectProvider instance = new ObjectProvider();

    public ObjectProvider() {
    }

    public static ObjectProvider getInstance() {
        return instance;
    }

    @Override
    public AppInfoProvider get() {
        return new AppInfoProvider();
    }
}
