/*
 * Binds a row layout with a container, a room-order view and a charms text, none of which takes a
 * bound value; the class only captures these views into the parent's fields. `mDirtyFlags` keeps
 * the usual invalidate and rebind cycle working: `invalidateAll` sets bit 1 and requests a rebind,
 * and `executeBindings` clears it.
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

import bric.blueberry.app.R;

public class RoomOrderBinding extends SimpleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public RoomOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the container root at 0 and the two views found by id at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to update; clearing is what makes `hasPendingBindings` turn false.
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
        // No fields are observed, so no change is ever consumed.
        return false;
    }

    private RoomOrderBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 0 is the count of observable fields. Slot 0 is the container, slot 2 is `charms` as
        // a `TextView`, and slot 1 is `room_order` as a plain `View`.
        super(bindingComponent, root0, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (View) bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.room_order, 1);
        viewsWithIds.put(R.id.charms, 2);
    }
}
