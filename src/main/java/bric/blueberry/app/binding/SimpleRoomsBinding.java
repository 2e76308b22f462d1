/*
 * Exposes a swipe-refresh loading layout and a recycler list from the simple rooms layout as final
 * fields, set once in the constructor. It has no variables; the static methods inflate the layout
 * through the data binding runtime and cast the result to this type.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class SimpleRoomsBinding extends ViewDataBinding {

    @Nullable
    public final bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout refreshLayout;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * The list comes before the refresh layout in the parameters, although the fields are declared
     * the other way round.
     */
    protected SimpleRoomsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , androidx.recyclerview.widget.RecyclerView list, bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static SimpleRoomsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SimpleRoomsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the simple rooms layout; the cast holds only if the runtime maps it to a
        // subclass of this type.
        return (SimpleRoomsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_rooms, root, attachToRoot, bindingComponent);
    }
}
