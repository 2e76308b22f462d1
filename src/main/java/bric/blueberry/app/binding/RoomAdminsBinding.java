/*
 * Holds the list and the swipe-refresh loading-state layout of the layout_room_admins layout, and
 * inflates that layout. The short inflate overload passes the default binding component to the
 * long one. A subclass passes the found views to the protected constructor.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class RoomAdminsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLoadingStateLayout refresher;

    /**
     * The parameters are in alphabetical order of their names, and a subclass must pass its mapped
     * views in this order.
     */
    protected RoomAdminsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list, SwipeRefreshLoadingStateLayout refresher, TextView root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refresher = refresher;
    }


    public static RoomAdminsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RoomAdminsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result of inflateInternal is cast to this type. With attachToRoot false, the layout
        // gets root's layout parameters but is not added to root.
        return (RoomAdminsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_room_admins, root, attachToRoot, component);
    }


}
