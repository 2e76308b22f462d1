/*
 * Gives callers typed access to the video item's views. The static inflate methods build it from
 * the layout through the data binding library, and the concrete subclass mapped to that layout is
 * returned cast to this type.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.widgets.MaskImageView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base binding for item_v_info_media_video, holding a cover image, a player view, the mask over
 * the video and a title. It declares no variables.
 */
public abstract class VideoMediaBinding extends ViewDataBinding  {

    public final MaskImageView bigCover;
    public final TextView title;
    public final PlayerView playerView;
    /**
     * Typed as a plain View, so only View methods such as visibility are available without a cast.
     */
    public final View videoMask;

    protected VideoMediaBinding(Object bindingComponent, View root, int localFieldCount
        , MaskImageView bigCover
        , PlayerView playerView
        , TextView title
        , View videoMask
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bigCover = bigCover;
        this.title = title;
        this.playerView = playerView;
        this.videoMask = videoMask;
    }

    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. Pass attachToRoot false with a non-null parent to
        // get layout parameters without attaching the view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((VideoMediaBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.item_v_info_media_video, root, attachToRoot, bindingComponent));
    }

}
