/*
 * Holds six header views as final public fields and the LiveData of User they are bound to.
 * Besides the avatar, name, id text and badges, the views include a Guideline and imageView2. A
 * subclass maps the views and passes them to the constructor in the order avatar, badges, user id
 * text, guideline, image and name. Implementing setUser is left to the subclass.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the own overview header: avatar, name, user id and badges.
 */
public abstract class UserBadgeBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final bric.blueberry.live.widgets.UserBadgesView badges;
    @NonNull
    public final android.widget.TextView userIdText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.TextView nameText;

    // variables
    @Nullable
    protected androidx.lifecycle.LiveData<bric.blueberry.live.model.User> userLiveData;

    protected UserBadgeBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView avatarView, bric.blueberry.live.widgets.UserBadgesView badges, android.widget.TextView userIdText, androidx.constraintlayout.widget.Guideline guideline2, android.widget.ImageView imageView2, android.widget.TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.badges = badges;
        this.userIdText = userIdText;
        this.guideline2 = guideline2;
        this.imageView2 = imageView2;
        this.nameText = nameText;
    }

    /**
     * Takes the LiveData itself rather than a User, and null is allowed.
     */
    public abstract void setUser(@Nullable androidx.lifecycle.LiveData<bric.blueberry.live.model.User> userLiveData);
}
