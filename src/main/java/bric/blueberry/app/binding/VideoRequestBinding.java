package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for a video request item that combines a player, an avatar, a follow button and text
 * labels.
 */
public abstract class VideoRequestBinding extends ViewDataBinding {

    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView tagText;
    @Nullable
    public final bric.blueberry.live.widgets.MaskImageView maskAvatar;
    @Nullable
    public final android.widget.ImageView avatarImage;
    @Nullable
    public final android.widget.Button followButton;
    @Nullable
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @Nullable
    public final android.view.View divider;
    @Nullable
    public final android.widget.TextView durationText;
    /**
     * The argument order is container, nameText, tagText, emptyLayout, maskAvatar, avatarImage,
     * followButton, playerView, durationText, divider. emptyLayout is not kept, and divider comes
     * last although its field is declared before durationText.
     */
    protected VideoRequestBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView nameText, android.widget.TextView tagText, android.widget.LinearLayout emptyLayout, bric.blueberry.live.widgets.MaskImageView maskAvatar, android.widget.ImageView avatarImage, android.widget.Button followButton, com.google.android.exoplayer2.ui.PlayerView playerView, android.widget.TextView durationText, android.view.View divider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.tagText = tagText;
        this.maskAvatar = maskAvatar;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.playerView = playerView;
        this.durationText = durationText;
        this.divider = divider;
    }

    @NonNull
    public static VideoRequestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoRequestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while layout_v_req inflates to a subclass of this type.
        return (VideoRequestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_v_req, root, attachToRoot, bindingComponent);
    }
}
