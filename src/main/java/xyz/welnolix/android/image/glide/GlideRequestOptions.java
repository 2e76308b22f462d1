package xyz.welnolix.android.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override only narrows the return type so chained calls stay GlideRequestOptions; every cast
 * throws ClassCastException if the superclass returns an object of another class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    public static GlideRequestOptions withTransformation(Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().a(transformation);
    }

    @Override
    public final GlideRequestOptions a(boolean isAntiAlias) {
        return (GlideRequestOptions) super.a(isAntiAlias);
    }

    @Override
    public final GlideRequestOptions b(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    @Override
    public final GlideRequestOptions c(boolean skip) {
        return (GlideRequestOptions) super.c(skip);
    }

    @Override
    public final GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * Returns this rather than the superclass result, so callers keep this instance whatever
     * super.E() returns.
     */
    @Override
    public final GlideRequestOptions E() {
        super.E();
        return this;
    }

    @Override
    public final GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public final GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    public final GlideRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    /**
     * The cast holds only while the superclass clone keeps the runtime class, as Object.clone
     * does.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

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
    public final GlideRequestOptions a(Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @Override
    public final GlideRequestOptions a(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    public final GlideRequestOptions b(Drawable drawable) {
        return (GlideRequestOptions) super.b(drawable);
    }

    /**
     * These named helpers call superclass methods this class does not override, so they exist only
     * to return the narrowed type.
     */
    public final GlideRequestOptions withPlaceholderRes(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    public final GlideRequestOptions withCenterCropOption() {
        return (GlideRequestOptions) super.c();
    }

    public final GlideRequestOptions withoutAnimation() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions withPlaceholderDefault() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final GlideRequestOptions c(int resourceId) {
        return (GlideRequestOptions) super.c(resourceId);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The shared T ties the value type to the option, so a mismatched pair fails at compile time.
     */
    @Override
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions apply(RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public final GlideRequestOptions a(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.g_2 encodeFormat) {
        return (GlideRequestOptions) super.a(encodeFormat);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @SafeVarargs
    public final GlideRequestOptions applyTransformations(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }
}
