/*
 * Base binding for item_miscellaneous. It stores the avatar, badges, description, right icon, tag
 * cloud and title views plus an optional AnchorCard. It leaves setUser to a subclass that records
 * the card and schedules a rebind; UserCardBinding is one such subclass and toggles the right icon
 * from the card.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.model.AnchorCard;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.UserBadgesView;

public abstract class MiscItemBinding extends ViewDataBinding  {

    /**
     * Holds the card last given to setUser, or null. UserCardBinding reads it on each rebind and
     * treats null as a card without a room.
     */
    @Nullable
    protected AnchorCard user;
    public final ImageView avatar;
    public final UserBadgesView badges;
    public final TextView description;
    public final ImageView rightIcon;
    public final TagCloudLayout tags;
    public final TextView title;

    protected MiscItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView avatar
        , UserBadgesView badges
        , TextView description
        , ImageView rightIcon
        , Barrier right
        , TagCloudLayout tags
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.badges = badges;
        this.description = description;
        this.rightIcon = rightIcon;
        this.tags = tags;
        this.title = title;
    }

    public abstract void setUser(@Nullable AnchorCard user);

    @NonNull
    public static MiscItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MiscItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the concrete binding for item_miscellaneous. The cast fails with
        // ClassCastException if that binding is not a MiscItemBinding.
        return ((MiscItemBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.item_miscellaneous, root, attachToRoot, bindingComponent));
    }

}
