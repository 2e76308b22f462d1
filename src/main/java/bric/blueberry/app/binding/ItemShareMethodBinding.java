/*
 * Binds the icon of the item_share_method layout to a bindable ShareInfo. setShareMethod is left
 * to the implementation, and getShareMethod returns whatever was last stored, or null before any
 * set. inflate builds the layout and returns it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.share.ShareInfo;

public abstract class ItemShareMethodBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @Bindable
    protected ShareInfo mShareMethod;

    protected ItemShareMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setShareMethod(@Nullable ShareInfo shareMethod);

    @Nullable
    public ShareInfo getShareMethod() {
        // Returns the stored field directly, so it reflects the last setShareMethod call even
        // before the views are rebound.
        return mShareMethod;
    }

    @NonNull
    public static ItemShareMethodBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemShareMethodBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // Inflates R.layout.item_share_method through ViewDataBinding using the given component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_method, root, attachToRoot, component);
    }
}
