/*
 * Abstract binding for R.layout.item_user_lite_m that exposes five views of a lightweight user
 * row: an icon, a container, a label, a content layout and a tag cloud. It binds no variables.
 * inflate routes to ViewDataBinding.inflateInternal, which builds the binding registered for that
 * layout, using the default component when none is passed.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.TagCloudLayout;

public abstract class UserLiteItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final TagCloudLayout tagCloud;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The constructor takes contentLayout before tagCloud, unlike the order the fields are
     * declared in, so subclasses must pass the views in this parameter order.
     */
    protected UserLiteItemBinding2(Object bindingComponent, View root, int localFieldCount
        , @NonNull ImageView icon
        , @NonNull LinearLayout container
        , @NonNull TextView label
        , @NonNull ConstraintLayout contentLayout
        , @NonNull TagCloudLayout tagCloud
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.contentLayout = contentLayout;
        this.tagCloud = tagCloud;
    }

    @NonNull
    public static UserLiteItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserLiteItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast requires the binding registered for item_user_lite_m to extend this class.
        return (UserLiteItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_user_lite_m, root, attachToRoot, bindingComponent);
    }
}
