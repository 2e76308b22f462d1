package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

/**
 * Implement for generated binding class: {@code layout_refresh_list.xml}
 * */
public class RefreshListBindingImpl2 extends RefreshListBinding2 {
    
    /**
     * No included layouts.
     * */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * IDs of the views with tags
     * {@code [R.id.list]}
     * */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // list is index 1. The root SwipeRefreshLoadingStateLayout is index 0, within the size 2
        // given to mapBindings.
        sViewsWithIds.put(R.id.list, 1);
    }
    
    /**
     * Mark all variables are dirty
     * */
    private long mDirtyFlags = -1L;
    
    /**
     * Constructor for binding ids with root view
     * */
    public RefreshListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Actual constructor using all ids and root view
     * */
    private RefreshListBindingImpl2(DataBindingComponent di, View root, Object[] bs) {
        // bs[0] is the root, passed as refreshLayout. The order must match the RefreshListBinding2
        // constructor.
        super(di, root, 0, (RecyclerView) bs[1]
            , (SwipeRefreshLoadingStateLayout) bs[0]
            );
        // Clears the binding tag on the root. setRootTag then stores this binding on it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Functions executed in UI thread.
     * @see RefreshListBinding2
     * */
    @Override
    protected void executeBindings() {
        // No variables are bound, so a bind only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
    
    /**
     * Tests to see if any of the data fields are dirty.
     * @return true if any of the data fields are dirty.
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mark all variables dirty and request a rebind(executeBindings) on the next frame.
     * */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit. It keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
