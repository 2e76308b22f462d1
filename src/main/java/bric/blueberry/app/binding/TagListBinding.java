/*
 * Maps a layout whose root is a swipe refresh layout, with a tag cloud found by the tag_list id,
 * and passes both to the parent type. No variables are bound, so executeBindings only clears the
 * pending flag.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public class TagListBinding extends TagCloudBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // tag_list maps to slot 1; slot 0 is the root.
        sparseIntArray.put(R.id.tag_list, 1);
    }

    public TagListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TagListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root in slot 0 is also the swipeRefreshLayout field, so its tag is cleared through
        // that field.
        super(bindingComponent, view, 0, (SwipeRefreshLoadingStateLayout) bindings[0], (TagCloudLayout) bindings[1]);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks a full rebind that does no view work.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered.
        return false;
    }
}
