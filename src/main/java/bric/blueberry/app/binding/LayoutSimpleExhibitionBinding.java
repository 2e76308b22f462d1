/*
 * Abstract binding for the layout_simple_exhibition layout, a RecyclerView inside a
 * SwipeRefreshLoadingStateLayout. It has no variables; callers inflate it and then work with the
 * list and the refresh layout directly.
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

public abstract class LayoutSimpleExhibitionBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final SwipeRefreshLoadingStateLayout refreshLayout;

    /**
     * Stores the list and refresh layout as public final fields after the base constructor runs.
     */
    protected LayoutSimpleExhibitionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , SwipeRefreshLoadingStateLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    public static LayoutSimpleExhibitionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates layout_simple_exhibition through ViewDataBinding.inflateInternal and casts the
     * result; the three-argument overload supplies the default component.
     */
    @Deprecated
    public static LayoutSimpleExhibitionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutSimpleExhibitionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_exhibition, root, attachToRoot, component);
    }
}
