package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a refreshable list under a scrolling bar with search, banners and rank entries.
 */
public abstract class LoadingListBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View banners;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.view.View rankBar;
    @NonNull
    public final bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout refresher;
    @NonNull
    public final android.view.View searchBar;

    protected LoadingListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.view.View banners, androidx.recyclerview.widget.RecyclerView list, android.view.View rankBar, bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout refresher, android.view.View searchBar) {
        super(bindingComponent, root, localFieldCount);
        this.banners = banners;
        this.list = list;
        this.rankBar = rankBar;
        this.refresher = refresher;
        this.searchBar = searchBar;
    }
}
