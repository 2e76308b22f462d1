/*
 * Binds the live user panel. It keeps the outer container and four included avatar-text action
 * bindings, and declares a setter for the live user view model that a subclass implements.
 * Instances come from inflate, which loads layout_live_user through the data binding library.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.ui.lives.views.LiveUserFragment;
import bric.blueberry.live.widgets.PhotoFrameImageView;
import bric.blueberry.live.widgets.UserBadgesView;

public abstract class LiveUserBinding extends ViewDataBinding  {

    public final AvatarTextBinding downLive;
    public final AvatarTextBinding setAdmin;
    public final AvatarTextBinding kickOut;
    public final AvatarTextBinding mute;
    public final LinearLayout container;

    /**
     * Holds the view model last passed to setLive. It is null until one is set, so bound
     * expressions must handle null.
     */
    @Nullable
    protected LiveUserFragment.LiveUserVM live;

    protected LiveUserBinding(Object bindingComponent, View root, int localFieldCount
        , PhotoFrameImageView coverView
        , View background
        , UserBadgesView badgesView
        , LinearLayout container
        , Button follow
        , AvatarTextBinding downLive
        , Button signatureEdit
        , Button topicAdd
        , AvatarTextBinding kickOut
        , AvatarTextBinding mute
        , TextView topicTitle
        , View topicTop
        , LinearLayout topicsContainer
        , AvatarTextBinding setAdmin
        , TextView signature
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.downLive = downLive;
        // Each included binding is registered as contained by this one. Its rebind requests then
        // go through this binding rather than being scheduled separately.
        setContainedBinding(this.downLive);
        this.kickOut = kickOut;
        setContainedBinding(this.kickOut);
        this.mute = mute;
        setContainedBinding(this.mute);
        this.setAdmin = setAdmin;
        setContainedBinding(this.setAdmin);
    }

    public abstract void setLive(@Nullable LiveUserFragment.LiveUserVM live);

    @NonNull
    public static LiveUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to LiveUserBinding, so the binding mapped to layout_live_user must be
        // a subclass of it, or a ClassCastException is thrown.
        return ((LiveUserBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.layout_live_user, root, attachToRoot, bindingComponent));
    }

}
