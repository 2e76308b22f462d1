/*
 * Exposes a RecyclerView and the swipe refresh layout around it. It inflates the layout_mix_lives
 * layout into a subclass of this type through the data binding library.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class MixLivesBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLoadingStateLayout swipeRefreshLayout;

    protected MixLivesBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLoadingStateLayout swipeRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static MixLivesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with the app's default binding component, so both overloads build the binding
        // the same way.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MixLivesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot follows the LayoutInflater rule: when it is true, the inflated root is
        // added to viewGroup.
        return (MixLivesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_mix_lives, viewGroup, attachToRoot, bindingComponent);
    }
}
