/*
 * Declares the binding type for the inc_v_info_media layout, holding its cover image, video player
 * view, title text and video mask view. Callers get an instance through inflate, which inflates
 * the layout and returns the binding the data binding library creates for it, cast to this type.
 * Concrete subclasses supply the views through the protected constructor.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.MaskImageView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class InfoMediaBinding extends ViewDataBinding {
    @NonNull
    public final View videoMask;
    @NonNull
    public final MaskImageView bigCover;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final TextView title;

    /**
     * videoMask comes last in the parameter order although its field is declared first. Subclasses
     * must follow this parameter order.
     */
    protected InfoMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull MaskImageView bigCover, @NonNull PlayerView playerView, @NonNull TextView title
            , @NonNull View videoMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigCover = bigCover;
        this.playerView = playerView;
        this.title = title;
        this.videoMask = videoMask;
    }

    /**
     * Uses the app-wide default binding component from DataBindingUtil; attachToRoot adds the
     * inflated view to root when true.
     */
    @NonNull
    public static InfoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // inflateInternal returns the binding made for this layout, and the cast expects that
        // binding to extend InfoMediaBinding.
        return (InfoMediaBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.inc_v_info_media, root, attachToRoot, dataBindingComponent);
    }
}
