/*
 * Declares the views and bindable data of the item_exhibit_video layout: a video frame with player
 * and mask, the user's avatar, name and badges, a title, view and like counts, a tag cloud, and
 * two nested action bindings. The views are assigned once in the constructor and exposed as final
 * fields. The four abstract setters take a user, an exhibit and two call-entry states, and the
 * implementation turns them into view updates. The static inflate methods build that layout and
 * return it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui.lives.bucky.CallEntryState;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.MaskImageView;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.UserBadgesView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemExhibitVideoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ExhibitItemBinding2 followAction;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final CheckedTextView followCheck;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final UserBadgesView badges;

    @NonNull
    public final TextView viewCountView;

    @NonNull
    public final ExhibitItemBinding2 infoAction;

    @NonNull
    public final CenterBoxLayout previewBox;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final MaskImageView mask;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageButton relationButton;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final PlayerView player;

    @NonNull
    public final TagCloudLayout tagCloud;

    @NonNull
    public final TextView likeCountView;

    /**
     * The bindable fields hold the last values given to the setters, and the binding pass reads
     * them; every one may be null.
     */
    @Bindable
    protected User mUserInfo;

    @Bindable
    protected Exhibit mExhibitInfo;

    /**
     * There are two separate CallEntryState slots: mLiveState feeds the info action and mChatState
     * feeds the follow action.
     */
    @Bindable
    protected CallEntryState mLiveState;

    @Bindable
    protected CallEntryState mChatState;

    /**
     * Receives the root, the number of observed local fields and each view already cast from the
     * layout's binding slots, then stores the views in the final fields.
     */
    protected ItemExhibitVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ImageView avatar, ImageButton backButton, UserBadgesView badges
        , ExhibitItemBinding2 infoAction, ExhibitItemBinding2 followAction, ConstraintLayout content
        , CenterBoxLayout previewBox, CheckedTextView followCheck, TextView titleView
        , ImageButton moreButton, TextView nameView, FrameLayout videoFrame, MaskImageView mask
        , ImageButton relationButton, Space spaceTop, Space spaceBottom, TagCloudLayout tagCloud
        , TextView viewCountView, PlayerView player, CheckedTextView followCheck2
        , TextView likeCountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.backButton = backButton;
        this.badges = badges;
        this.infoAction = infoAction;
        // Marks the included binding as owned by this one, so its rebinds run inside this
        // binding's pass rather than on their own.
        setContainedBinding(this.infoAction);
        this.followAction = followAction;
        // The follow action is registered the same way so both nested bindings follow the parent.
        setContainedBinding(this.followAction);
        this.content = content;
        this.previewBox = previewBox;
        this.followCheck = followCheck;
        this.titleView = titleView;
        this.moreButton = moreButton;
        this.nameView = nameView;
        this.videoFrame = videoFrame;
        this.mask = mask;
        this.relationButton = relationButton;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.tagCloud = tagCloud;
        this.viewCountView = viewCountView;
        this.player = player;
        this.likeCountView = likeCountView;
    }

    /**
     * Each setter accepts null; the implementation stores the value, sets its dirty bit and
     * requests a rebind.
     */
    public abstract void setUserInfo(@Nullable User userInfo);

    public abstract void setExhibitInfo(@Nullable Exhibit exhibitInfo);

    public abstract void setLiveState(@Nullable CallEntryState liveState);

    public abstract void setChatState(@Nullable CallEntryState chatState);

    @NonNull
    public static ItemExhibitVideoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExhibitVideoBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // Inflates R.layout.item_exhibit_video through ViewDataBinding; when attachToRoot is true
        // the new view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_exhibit_video, root, attachToRoot, component);
    }
}
