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
 * Base binding for item_v_info_media_video, holding a cover image, a player view and a
 * description. It declares no variables.
 */
public abstract class VideoMediaBinding extends ViewDataBinding  {

    public final MaskImageView coverImage;
    public final TextView description;
    public final PlayerView player;

    protected VideoMediaBinding(Object bindingComponent, View root, int localFieldCount
        , MaskImageView coverImage
        , PlayerView player
        , TextView description
        , View retry
    ) {
        // The retry view is accepted but not stored; only the cover, description and player are
        // exposed.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.description = description;
        this.player = player;
    }

    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only while that layout is bound to a subclass of this type.
        return ((VideoMediaBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.item_v_info_media_video, root, attachToRoot, bindingComponent));
    }

}
