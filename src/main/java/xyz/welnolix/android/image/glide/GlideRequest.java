/*
 * Request builder whose overridden and added methods all return GlideRequest, so a chain never
 * widens back to RequestBuilder. GlideRequests.as creates each instance, and callers then pick a
 * model through a load overload and set options through the set-prefixed methods. apply,
 * setTransitionOption and the Object, String and File load overloads return this after calling
 * super, while the other methods cast whatever super returns, so a chain should continue from each
 * returned object.
 */
package xyz.welnolix.android.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * Builder whose methods return GlideRequest so chains keep this type. The builder holds its own
 * options, so every option setter below calls the matching option method on this builder and
 * narrows the result.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances come from GlideRequests.as, which passes its Glide instance,
     * itself as manager, the target class and its context.
     */
    GlideRequest(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Merges the given options into this builder's options and returns this, not the value super
     * gives back.
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    /**
     * Sets how the result is shown on arrival; the inherited transition method stays available and
     * returns a plain RequestBuilder.
     */
    public GlideRequest<TranscodeType> setTransitionOption(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(Object obj) {
        super.load(obj);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(String obj) {
        super.load(obj);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> load(File obj) {
        super.load(obj);
        return this;
    }


    /**
     * Unlike the other load overloads this casts the superclass result; Glide treats an Integer
     * model as a resource id.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer obj) {
        return (GlideRequest<TranscodeType>) super.load(obj);
    }


    /**
     * The cast relies on the superclass clone keeping the runtime class GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Hands the whole array to super.transform in one call.
     */
    public GlideRequest<TranscodeType> applyTransforms(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * Sets, by resource id, the image shown when the loaded model is null.
     */
    public GlideRequest<TranscodeType> setFallbackRes(int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    public GlideRequest<TranscodeType> setErrorDrawable(Drawable res) {
        return (GlideRequest<TranscodeType>) super.error(res);
    }

    public GlideRequest<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    public GlideRequest<TranscodeType> setPlaceholderRes(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    public GlideRequest<TranscodeType> setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Removes any transformation set earlier on this builder, such as one from setCenterCrop or
     * applyTransforms.
     */
    public GlideRequest<TranscodeType> setDontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    public GlideRequest<TranscodeType> setOverrideSize(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    public GlideRequest<TranscodeType> setDontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    public GlideRequest<TranscodeType> setCenterCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    public GlideRequest<TranscodeType> setErrorRes(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    public GlideRequest<TranscodeType> setPlaceholder(Drawable res) {
        return (GlideRequest<TranscodeType>) super.placeholder(res);
    }

}
