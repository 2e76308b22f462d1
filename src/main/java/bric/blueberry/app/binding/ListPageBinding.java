/*
 * Binds a list page to LoadingListBinding, with no data expressions. The page has a coordinator
 * root, a scrolling app bar, a search bar, banners, a rank bar, a refresh layout and a
 * RecyclerView. The public constructor maps seven slots; the private one passes five views to the
 * superclass and keeps the coordinator and app bar as private fields. It then tags the root and
 * queues a rebind whose executeBindings only clears the flags.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

public class ListPageBinding extends LoadingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed here: 0 is the root, and 1 (the app bar) is found by
        // mapBindings through its binding tag rather than by id.
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.banners, 3);
        sViewsWithIds.put(R.id.rank_bar, 4);
        sViewsWithIds.put(R.id.refresher, 5);
        sViewsWithIds.put(R.id.list, 6);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @NonNull
    private final ScrollAppBar appBar;

    private long mDirtyFlags = -1L;

    public ListPageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListPageBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The arguments follow the superclass's order (banners, list, rankBar, refresher,
        // searchBar), so the slot numbers jump around; banners, at slot 3, comes first.
        super(bindingComponent, root, 0
                // banners
                , (View) bindings[3]
                // list
                , (RecyclerView) bindings[6]
                // rankBar
                , (View) bindings[4]
                // refresher
                , (SwipeRefreshLoadingStateLayout) bindings[5]
                // searchBar
                , (View) bindings[2]);
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Each tag is cleared after its cast, so the views keep no leftover binding tags once they
        // are held in fields.
        this.coordinator.setTag(null);
        // The ScrollAppBar is kept only here and is not passed to the superclass.
        this.appBar = (ScrollAppBar) bindings[1];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
