/*
 * Base binding for the item_exhibit_add layout. It exposes no views and no variables. Its only
 * work is done by the two inflate overloads, which pass the layout id to the data binding runtime
 * and return the instance the runtime creates.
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

public abstract class ExhibitAddBinding extends ViewDataBinding
{
    protected ExhibitAddBinding(Object indexes, View root, int localFieldCount)
    {
        // localFieldCount sizes the runtime's table of watched observables; ExhibitAddBindingImpl
        // passes zero.
        super(indexes, root, localFieldCount);
    }

    @NonNull
    public static ExhibitAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot)
    {
        // Without an explicit component, DataBindingUtil's default one is passed on to the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExhibitAddBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
    {
        // When attachToRoot is true the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<ExhibitAddBinding>inflateInternal(inflater, R.layout.item_exhibit_add, root,
                                                                  attachToRoot, component);
    }
}
