/*
 * Abstract binding for R.layout.item_list_sel that carries a ListSelectFragment.LiteItem view
 * model and no view references. inflate delegates to ViewDataBinding.inflateInternal and casts the
 * result to this type, using the default binding component when none is given.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.ListSelectFragment.LiteItem;

public abstract class ListSelItemBinding extends ViewDataBinding {

    /**
     * Only subclasses can assign this. getViewModel returns it as is, null until then.
     */
    protected LiteItem viewModel;

    protected ListSelItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable LiteItem ViewModel);

    @Nullable
    public LiteItem getViewModel() {
        return viewModel;
    }
    @NonNull
    public static ListSelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListSelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast requires the binding registered for item_list_sel to extend this class.
        return (ListSelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_sel, root, attachToRoot, bindingComponent);
    }
}
