/*
 * Gathers the views of the honey relation panel: two PhotoFrameImageView avatars, a
 * CenterBoxLayout avatar area, name texts, a level tag, the honey points text and a Guideline. It
 * has two inputs, a HoneyViewModel and a LiveData of HoneyInfo. Subclasses receive every view
 * through the constructor and implement the two setters that decide how each input reaches the
 * views.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the honey relation panel: two avatars, the user name and the honey points.
 */
public abstract class IncHoneyStatusBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline crossLine;
    @NonNull
    public final android.widget.ImageView honeyLevelTag;
    @NonNull
    public final android.widget.TextView honeyPointText;
    @NonNull
    public final android.widget.TextView userNameArea;
    @NonNull
    public final bric.blueberry.live.widgets.CenterBoxLayout userAvatarArea;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final bric.blueberry.live.widgets.PhotoFrameImageView toUserAvatarImage;
    @NonNull
    public final bric.blueberry.live.widgets.PhotoFrameImageView userAvatarImage;

    // variables
    @Nullable
    protected bric.blueberry.live.ui.user.sum.HoneyViewModel viewModel;
    /**
     * This is held as LiveData rather than as a plain value, so a subclass can observe it and
     * redraw when the honey info changes. Null is allowed.
     */
    @Nullable
    protected androidx.lifecycle.LiveData<bric.blueberry.live.model.HoneyInfo> honeyInfo;

    /**
     * A subclass must pass the views in exactly this order. Three arguments are TextViews and two
     * are PhotoFrameImageViews, so swapping two of the same type still compiles but binds the
     * wrong view.
     */
    protected IncHoneyStatusBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , androidx.constraintlayout.widget.Guideline crossLine, android.widget.ImageView honeyLevelTag, android.widget.TextView honeyPointText, android.widget.TextView userNameArea, bric.blueberry.live.widgets.CenterBoxLayout userAvatarArea, android.widget.TextView userNameText, bric.blueberry.live.widgets.PhotoFrameImageView toUserAvatarImage, bric.blueberry.live.widgets.PhotoFrameImageView userAvatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.crossLine = crossLine;
        this.honeyLevelTag = honeyLevelTag;
        this.honeyPointText = honeyPointText;
        this.userNameArea = userNameArea;
        this.userAvatarArea = userAvatarArea;
        this.userNameText = userNameText;
        this.toUserAvatarImage = toUserAvatarImage;
        this.userAvatarImage = userAvatarImage;
    }

    public abstract void setViewModel(@Nullable bric.blueberry.live.ui.user.sum.HoneyViewModel viewModel);

    public abstract void setHoneyInfo(@Nullable androidx.lifecycle.LiveData<bric.blueberry.live.model.HoneyInfo> honeyInfo);
}
