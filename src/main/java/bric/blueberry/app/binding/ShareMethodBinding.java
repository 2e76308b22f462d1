/*
 * Declares an abstract binding for R.layout.layout_share_method that exposes a single
 * RecyclerView. It declares no variables. The static inflate methods create it from the layout and
 * cast the result.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class ShareMethodBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;


    protected ShareMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so the binding keeps this RecyclerView for its whole life.
        this.recyclerView = recyclerView;
    }



    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). Prefer this form over the four-argument one.
     */
    public static ShareMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Fails with ClassCastException if the binding for this layout is not a
        // ShareMethodBinding.
        return (ShareMethodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_method, root, attachToRoot, component);
    }

}
