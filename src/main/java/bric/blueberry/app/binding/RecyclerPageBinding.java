/*
 * Binds the rank list layout, whose root view is itself the RecyclerView, so there is a single
 * slot and no id map. There are no bound expressions; the dirty flag only records a pending pass.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPageBinding extends LayoutRankListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null because the one view is the root, found at slot 0 without an id lookup.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long mDirtyFlags = -1L;

    public RecyclerPageBinding(DataBindingComponent bindingComponent, View view) {
        // One slot: the root RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing ever marks this binding dirty.
        return false;
    }

    private RecyclerPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (RecyclerView) bindings[0]
        );
        // rankList is the parent's field set from slot 0, so this clears the root view's own tag.
        this.rankList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
