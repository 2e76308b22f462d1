/*
 * Options object whose methods all return GlideRequestOptions, so option chains keep this type;
 * each override calls the Glide superclass and casts its result, except lock, which returns this.
 * GlideRequests turns any plain RequestOptions it receives into this class by applying them onto a
 * new instance. withTransformation starts a fresh instance with one bitmap transformation, and the
 * with-prefixed methods and applyTransformations wrap superclass calls under their own names.
 */
package xyz.welnolix.android.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Starts from a fresh instance, so the result carries only this one bitmap transformation on
     * top of the defaults.
     */
    public static GlideRequestOptions withTransformation(Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().transform(transformation);
    }

    /**
     * Forwards the flag to the superclass, where true makes loads use cached data only.
     */
    @Override
    public final GlideRequestOptions onlyRetrieveFromCache(boolean isAntiAlias) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(isAntiAlias);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideRequestOptions useAnimationPool(boolean skip) {
        return (GlideRequestOptions) super.useAnimationPool(skip);
    }

    /**
     * Once these options are locked, later setter calls act on a copy, so callers must keep each
     * setter's return value instead of expecting this instance to change.
     */
    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * Returns this rather than the superclass result, so callers keep this instance whatever
     * super.lock() returns.
     */
    @Override
    public final GlideRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class GlideRequestOptions.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Scales the load size by the given factor relative to the target size.
     */
    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public final GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * Sets a placeholder by resource id under a new name, since placeholder(int) itself is not
     * overridden here.
     */
    public final GlideRequestOptions withPlaceholderRes(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions withCenterCropOption() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions withoutAnimation() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Calls dontTransform, removing any transformation set earlier; it does not touch placeholder
     * settings.
     */
    public final GlideRequestOptions withPlaceholderDefault() {
        return (GlideRequestOptions) super.dontTransform();
    }

    /**
     * Sets the error image by resource id; error(Drawable) above sets it from a drawable.
     */
    @Override
    public final GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Stores value under the typed option key, so the type parameter keeps key and value matched.
     */
    @Override
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * Copies the options set on other into these options, which is how GlideRequests turns a plain
     * RequestOptions into this class.
     */
    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions format(DecodeFormat encodeFormat) {
        return (GlideRequestOptions) super.format(encodeFormat);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * SafeVarargs lets callers pass several transformations without a generic-array warning; the
     * whole array goes to super.transform in one call.
     */
    @SafeVarargs
    public final GlideRequestOptions applyTransformations(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }
}
