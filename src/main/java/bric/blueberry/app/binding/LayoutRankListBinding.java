/*
 * Wraps the layout_rank_list layout, exposing its single RecyclerView as rankList, with no
 * bindable data. inflate builds the layout and returns it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public abstract class LayoutRankListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rankList;

    /**
     * Stores the list view passed by the binding machinery.
     */
    protected LayoutRankListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rankList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankList = rankList;
    }

    @NonNull
    public static LayoutRankListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRankListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // Inflates R.layout.layout_rank_list with the given component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_rank_list, root, attachToRoot, component);
    }
}
