/*
 * Holds the search input, the swipe-refresh wrapper and the result list of layout_user_search2.
 * inflate loads that layout through the data binding library and casts the result; no variables
 * are declared.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class UserSearchBinding extends ViewDataBinding  {

    public final RecyclerView list;
    public final SwipeRefreshLoadingStateLayout refresher;
    public final EditText searchInput;

    protected UserSearchBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView list
        , SwipeRefreshLoadingStateLayout refresher
        , EditText searchInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.refresher = refresher;
        this.searchInput = searchInput;
    }

    @NonNull
    public static UserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root, which must then be non-null.
        // With false, root is only used for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding mapped to this layout is not a
        // UserSearchBinding.
        return ((UserSearchBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.layout_user_search2, root, attachToRoot, bindingComponent));
    }

}
