/*
 * Holds the views of the R.layout.item_black_user row (an avatar image and two text views) and a
 * User model for subclasses to bind. The inflate overloads hand the layout to
 * ViewDataBinding.inflateInternal, which builds the binding class registered for that layout. The
 * three-argument form supplies DataBindingUtil's default component.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.model.User;

public abstract class BlackUserItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Only subclasses can assign this. getModel returns it unchanged, so it stays null until a
     * subclass sets it.
     */
    protected User user;

    protected BlackUserItemBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull ImageView avatar
        , @NonNull TextView nameText
        , @NonNull TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public abstract void setModel(@Nullable User Model);

    @Nullable
    public User getModel() {
        return user;
    }
    @NonNull
    public static BlackUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BlackUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast works only if the binding registered for item_black_user extends this type;
        // otherwise it throws ClassCastException.
        return (BlackUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_black_user, root, attachToRoot, bindingComponent);
    }
}
