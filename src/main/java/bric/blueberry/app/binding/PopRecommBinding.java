/*
 * Exposes the recycler list and the cancel and talk buttons of the recommendation pop-up layout as
 * final fields, each set once by a subclass constructor. It has no variables, so after inflating
 * through the static methods the views are reached directly through these fields.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class PopRecommBinding extends ViewDataBinding {

    /**
     * All three view fields are final and are assigned only in the constructor.
     */
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView list;
    @Nullable
    public final android.widget.Button cancel;
    @Nullable
    public final android.widget.Button talk;
    /**
     * Both buttons are Buttons, so mixing up cancel and talk still compiles but swaps
     * their roles.
     */
    protected PopRecommBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , androidx.recyclerview.widget.RecyclerView list, android.widget.Button cancel, android.widget.Button talk) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.cancel = cancel;
        this.talk = talk;
    }

    @NonNull
    public static PopRecommBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopRecommBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the recommendation pop-up layout; the cast relies on the runtime mapping that
        // layout to a subclass of this type.
        return (PopRecommBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_pop_recomm, root, attachToRoot, bindingComponent);
    }
}
