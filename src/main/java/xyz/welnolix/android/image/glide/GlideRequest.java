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
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Builder whose methods return GlideRequest so chains keep this type. Every option setter below
 * follows one pattern: if the mutable options are already GlideRequestOptions, call the narrowed
 * method on them; otherwise copy requestOptions into a new GlideRequestOptions through apply
 * first. Either way the result is stored back in requestOptions.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this, not the superclass result, so the chain stays typed without a cast.
     */
    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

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
     * Unlike the other load overloads, this casts the superclass result, which throws
     * ClassCastException if that result is not a GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer obj) {
        return (GlideRequest<TranscodeType>) super.load(obj);
    }


    /**
     * The cast holds only while the superclass clone keeps the runtime class.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    public GlideRequest<TranscodeType> applyTransforms(Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // Stored back because the narrowed methods return the superclass result, which need
            // not be the instance held in requestOptions.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).applyTransformations(transformations);
        } else {
            // apply carries the settings already on requestOptions into the new instance, so the
            // wrap loses none of them.
            requestOptions = new GlideRequestOptions().apply(requestOptions).applyTransformations(transformations);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setFallbackRes(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).a(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).a(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setErrorDrawable(Drawable res) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).a(res);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).a(res);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setPlaceholderRes(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).withPlaceholderRes(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).withPlaceholderRes(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).a(onlyRetrieveFromCache);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).a(onlyRetrieveFromCache);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setDontTransform() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).withPlaceholderDefault();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).withPlaceholderDefault();
        }
        return this;
    }

    public GlideRequest<TranscodeType> setOverrideSize(int width, int height) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setDontAnimate() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).withoutAnimation();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).withoutAnimation();
        }
        return this;
    }

    public GlideRequest<TranscodeType> setCenterCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).withCenterCropOption();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).withCenterCropOption();
        }
        return this;
    }

    public GlideRequest<TranscodeType> setErrorRes(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).c(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).c(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> setPlaceholder(Drawable res) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).b(res);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).b(res);
        }
        return this;
    }

}
