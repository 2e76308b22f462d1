/*
 * Gives typed access to the views of the exhibit detail layout: a recycler list and an included
 * user-card binding, each assigned once in the constructor. The included card is registered as a
 * child of this binding. The two static inflate methods hand the fixed layout resource to the data
 * binding runtime and cast what it returns to this type.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class ExhibitDetailBinding extends ViewDataBinding {

    @Nullable
    public final androidx.recyclerview.widget.RecyclerView list;
    @Nullable
    public final bric.blueberry.app.binding.LiveUserCardBinding header;
    /**
     * The bar view is accepted as a parameter but is not stored, so only the list and header can
     * be reached through this type.
     */
    protected ExhibitDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , android.view.View bar, bric.blueberry.app.binding.LiveUserCardBinding header, androidx.recyclerview.widget.RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // Registers the included card as a contained binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.header);
        this.list = list;
    }

    @NonNull
    public static ExhibitDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ExhibitDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the exhibit detail layout; the cast holds only if the runtime maps that layout
        // to a subclass of this type.
        return (ExhibitDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_exhibit_detail, root, attachToRoot, bindingComponent);
    }
}
