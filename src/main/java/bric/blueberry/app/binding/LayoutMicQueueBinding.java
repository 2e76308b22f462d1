/*
 * Exposes the views of the layout_mic_queue layout: a recycler list, a swipe-refresh loading-state
 * wrapper and an empty-state text view. It has no bindable data, so callers fill the list and
 * switch states themselves. inflate builds the layout and returns it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public abstract class LayoutMicQueueBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLoadingStateLayout refresher;

    @NonNull
    public final TextView emptyView;

    /**
     * Keeps the three views, passed in binding order, in final fields.
     */
    protected LayoutMicQueueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list, SwipeRefreshLoadingStateLayout refresher, TextView emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refresher = refresher;
        this.emptyView = emptyView;
    }

    @NonNull
    public static LayoutMicQueueBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMicQueueBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // Inflates R.layout.layout_mic_queue through ViewDataBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_mic_queue, root, attachToRoot, component);
    }
}
