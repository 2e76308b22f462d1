/*
 * Holds the views of a video request layout: a content container, an accept container with title
 * and subtitle texts, an avatar, a notification image, a deny button, a player view, a video mask
 * and a text view. All of them are non-null final fields assigned once by a subclass constructor.
 * The class has no variables or setters, only these fields and the inflate methods.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class VideoRequestBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final android.widget.TextView acceptTitle;
    @NonNull
    public final android.widget.TextView acceptSubTitle;
    @NonNull
    public final android.widget.LinearLayout accept;
    @NonNull
    public final bric.blueberry.live.widgets.MaskImageView avatar;
    @NonNull
    public final android.widget.ImageView cardNotify;
    @NonNull
    public final android.widget.Button deny;
    /**
     * Player view from the ExoPlayer UI library; this class only keeps the reference.
     */
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final android.view.View videoMask;
    @NonNull
    public final android.widget.TextView text;
    /**
     * The argument order is content, acceptTitle, acceptSubTitle, accept, avatar, cardNotify,
     * deny, playerView, text, videoMask; videoMask comes last although its field is declared
     * before text.
     */
    protected VideoRequestBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , androidx.constraintlayout.widget.ConstraintLayout content, android.widget.TextView acceptTitle, android.widget.TextView acceptSubTitle, android.widget.LinearLayout accept, bric.blueberry.live.widgets.MaskImageView avatar, android.widget.ImageView cardNotify, android.widget.Button deny, com.google.android.exoplayer2.ui.PlayerView playerView, android.widget.TextView text, android.view.View videoMask) {
        // No local fields are set up here; the subclass passes the count.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.acceptTitle = acceptTitle;
        this.acceptSubTitle = acceptSubTitle;
        this.accept = accept;
        this.avatar = avatar;
        this.cardNotify = cardNotify;
        this.deny = deny;
        this.playerView = playerView;
        this.text = text;
        this.videoMask = videoMask;
    }

    @NonNull
    public static VideoRequestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoRequestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the video request layout and casts the binding the runtime returns for it.
        return (VideoRequestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_v_req, root, attachToRoot, bindingComponent);
    }
}
