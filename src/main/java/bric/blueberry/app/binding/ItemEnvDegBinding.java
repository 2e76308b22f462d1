/*
 * Declares an abstract binding for R.layout.item_env_deg. It holds title and subtitle TextViews
 * and a protected EnvFragment.Checking model. inflate builds the binding from the layout and casts
 * it. setViewModel is left to subclasses, and nothing in this class assigns mViewModel.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import bric.blueberry.app.R;
import bric.blueberry.live.ui2.EnvFragment;

public abstract class ItemEnvDegBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Null until a subclass stores a model here.
     */
    protected EnvFragment.Checking mViewModel;

    protected ItemEnvDegBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(EnvFragment.Checking viewModel);

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). Use the four-argument form only when a specific
     * component is needed.
     */
    public static ItemEnvDegBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEnvDegBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Fails with ClassCastException if the binding created for R.layout.item_env_deg is not an
        // ItemEnvDegBinding.
        return (ItemEnvDegBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_env_deg, root, attachToRoot, component);
    }

}
