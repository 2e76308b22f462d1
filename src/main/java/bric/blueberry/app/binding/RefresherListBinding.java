/*
 * Binds a layout holding a title, a swipe-refresh loading-state layout and a list, none of which
 * takes a bound value; the class only captures these views into the parent's fields. The dirty
 * flag exists so that the usual invalidate and rebind cycle still works: `invalidateAll` sets bit
 * 1, `executeBindings` clears it, and `onFieldChange` never consumes a change because no field is
 * observed.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public class RefresherListBinding extends RoomAdminsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public RefresherListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root `LinearLayout` at 0 plus the three views found by id at 1–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update. Clearing the flags is what lets `hasPendingBindings`
            // return false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change notification is reported as unhandled.
        return false;
    }

    private RefresherListBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 0 is the count of observable fields. Slots 3, 2 and 1 are the list, refresher and
        // title ids mapped in the static block.
        super(bindingComponent, root0, 0, (RecyclerView) bindings[3], (SwipeRefreshLoadingStateLayout) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.refresher, 2);
        viewsWithIds.put(R.id.list, 3);
    }
}
