/*
 * Declares an abstract binding for R.layout.layout_env_deg that exposes a RecyclerView and a
 * submit Button. It declares no variables, so callers inflate it and then work with the two views
 * directly.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class EnvDegBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Button submitButton;


    protected EnvDegBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , Button submitButton
    ) {
        // Both views are final, so each binding keeps the same view objects for its whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }



    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). Prefer this form over the four-argument one.
     */
    public static EnvDegBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnvDegBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result of inflateInternal is cast to EnvDegBinding; a binding of another type for
        // this layout fails with ClassCastException.
        return (EnvDegBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_env_deg, root, attachToRoot, component);
    }

}
