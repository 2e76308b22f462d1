package bric.blueberry.live;

import e.c.b_2;

public final class ObjectProvider implements b_2<AppInfoProvider> {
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
