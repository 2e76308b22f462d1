package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

/**
 * Abstract class for generated binding class: {@code layout_refresh_list.xml}
 * */
public abstract class RefreshListBinding2 extends ViewDataBinding {

    /**
     * {@code list} ({@code id = R.id.list},{@code type = RecyclerView})
     * */
    public final RecyclerView list;

    /**
     * Root view ({@code type = SwipeRefreshLoadingStateLayout})
     * */
    public final SwipeRefreshLoadingStateLayout refreshLayout;
    
    /**
     * refreshLayout is the root view, at index 0 of the mapped views. list is the view with id
     * list, at index 1. The order must match RefreshListBindingImpl2.
     */
    protected RefreshListBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, RecyclerView list, SwipeRefreshLoadingStateLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflate the view tree of {@link RefreshListBinding2} from layout {@code layout_refresh_list.xml}
     * with the default data binding component.
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * */
    @NonNull
    public static RefreshListBinding2 inflateRefreshList(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflateRefreshList(li, parent, toParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view tree of {@link RefreshListBinding2} from layout {@code layout_refresh_list.xml}
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * @param component the data binding component to use, may be {@code null}
     * */
    @Deprecated
    @NonNull
    public static RefreshListBinding2 inflateRefreshList(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // The cast holds only while the class registered for layout_refresh_list extends
        // RefreshListBinding2, as RefreshListBindingImpl2 does.
        return (RefreshListBinding2) ViewDataBinding.inflateInternal(li, R.layout.layout_refresh_list, parent, toParent, component);
    }

}
