/*
 * Holds the avatar, name and user id views of a search result row, plus the User being shown.
 * getUser reads the field, and the abstract setUser is left to a subclass. inflate builds the row
 * from R.layout.item_user_s2.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for a user search result: avatar, name and user id.
 */
public abstract class ItemUserSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView userIdText;

    // variables
    @Nullable
    protected bric.blueberry.live.model.User user;

    /**
     * Returns the protected field, which stays null until a subclass stores a user in it.
     */
    @Nullable
    public bric.blueberry.live.model.User getUser() {
        return user;
    }

    protected ItemUserSearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.ImageView avatarView, android.widget.TextView nameText, android.widget.TextView userIdText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.userIdText = userIdText;
    }

    public abstract void setUser(@Nullable bric.blueberry.live.model.User user);

    @NonNull
    public static ItemUserSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the deprecated four-argument form. The short form above passes DataBindingUtil's
     * default component here.
     */
    @NonNull
    @Deprecated
    public static ItemUserSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemUserSearchBinding>inflateInternal(inflater, R.layout.item_user_s2, root, attachToRoot, bindingComponent);
    }
}
