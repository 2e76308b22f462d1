package bric.blueberry.live;

/**
 * The build's settings (a debug build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    public static final String BUILD_TYPE = "debug";
}
