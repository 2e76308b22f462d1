/*
 * Forwards Glide's configuration hooks to whichever AppGlideModule was set last. Each hook reads
 * the volatile field into a local once, so a concurrent setModuleFactory cannot swap the module
 * between the null check and the call. Glide calls these hooks while it initialises, so a module
 * set after that has no effect on the running instance.
 */
package xyz.welnolix.android.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. The app sets what it adds to Glide (options, model loaders) through
 * {@link #setModuleFactory}, before Glide starts; without one Glide keeps its defaults.
 */
public class CGlideModule extends AppGlideModule {

    private static volatile AppGlideModule moduleFactory;

    /**
     * The module whose applyOptions and registerComponents this module passes Glide to.
     */
    public static void setModuleFactory(AppGlideModule factory) {
        moduleFactory = factory;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        AppGlideModule factory = moduleFactory;
        if (factory != null) {
            factory.applyOptions(context, builder);
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        AppGlideModule factory = moduleFactory;
        if (factory != null) {
            factory.registerComponents(context, glide, registry);
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        AppGlideModule factory = moduleFactory;
        // With no module set, manifest parsing stays on; otherwise the set module decides.
        return factory == null || factory.isManifestParsingEnabled();
    }
}
