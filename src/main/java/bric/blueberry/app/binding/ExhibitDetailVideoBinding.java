/*
 * Abstract binding for layout_exhibit_detail_video. The background views, cover and pause images,
 * player and included user card binding are all fixed at construction. The Exhibit model is the
 * one variable, and a subclass binds it through setModel. The three-argument inflate uses the
 * default component and delegates to the four-argument one.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for the video exhibit page: a player with its cover under the included exhibit widget.
 */
public abstract class ExhibitDetailVideoBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View bgView;
    @NonNull
    public final android.view.View bgView2;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final bric.blueberry.app.binding.LiveUserCardBinding galleryView;
    @NonNull
    public final android.widget.ImageView pauseImage;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;

    // variables
    @Nullable
    protected bric.blueberry.live.model.Exhibit model;

    protected ExhibitDetailVideoBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.view.View bgView, android.view.View bgView2, android.widget.ImageView coverImage, bric.blueberry.app.binding.LiveUserCardBinding galleryView, android.widget.ImageView pauseImage, com.google.android.exoplayer2.ui.PlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.bgView = bgView;
        this.bgView2 = bgView2;
        this.coverImage = coverImage;
        this.galleryView = galleryView;
        // The included user card is registered as a contained binding, so it follows this
        // binding's rebinds.
        setContainedBinding(this.galleryView);
        this.pauseImage = pauseImage;
        this.playerView = playerView;
    }

    /**
     * Null is accepted, as the annotation shows. The stored model field is protected so that a
     * subclass can read it when binding.
     */
    public abstract void setModel(@Nullable bric.blueberry.live.model.Exhibit model);

    @NonNull
    public static ExhibitDetailVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload serves callers that pass their own binding component. Its result is cast to
     * this base type.
     */
    @NonNull
    @Deprecated
    public static ExhibitDetailVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExhibitDetailVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_exhibit_detail_video, root, attachToRoot, bindingComponent);
    }
}
