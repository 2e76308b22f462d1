/*
 * Exposes the views of the layout_tab_im layout: search and more buttons, a message list inside a
 * swipe-refresh loading-state layout, and a retry button. It holds no bindable data, so callers
 * wire clicks and list content themselves. inflate builds the layout and returns it typed as this
 * class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class LayoutTabImBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final SwipeRefreshLoadingStateLayout refreshLayout;

    @NonNull
    public final Button retryButton;

    /**
     * Receives the views in the layout's binding order and keeps the five exposed as final fields.
     */
    protected LayoutTabImBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar, ImageButton searchButton, ImageButton moreButton, RecyclerView messageList, SwipeRefreshLoadingStateLayout refreshLayout
        , Button retryButton, Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.moreButton = moreButton;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
    }

    @NonNull
    public static LayoutTabImBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The three-argument form uses DataBindingUtil's default component; the deprecated
        // four-argument form takes it explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTabImBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // Inflates R.layout.layout_tab_im; when attachToRoot is true, the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_tab_im, root, attachToRoot, component);
    }
}
