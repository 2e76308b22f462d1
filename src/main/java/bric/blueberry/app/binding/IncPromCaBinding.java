/*
 * Abstract data-binding handle for the inc_prom_ca layout, created through its static inflate
 * methods, which hand that layout resource to ViewDataBinding.inflateInternal and cast the result
 * back to this type.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class IncPromCaBinding extends ViewDataBinding {

    protected IncPromCaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Picks up the default binding component from DataBindingUtil, so callers that have none to
     * pass end in the four-argument overload with that value.
     */
    public static IncPromCaBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncPromCaBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (IncPromCaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inc_prom_ca, root, attachToRoot, component);
    }
}
