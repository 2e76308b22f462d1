/*
 * Binds the delete-confirm layout: a cancel and a confirm button that share one click listener,
 * plus title and price text views. setClickListener stores the listener, raises flag 0x2 and
 * requests a rebind. executeBindings then pushes the listener onto both buttons when flag 0x2 or
 * the invalidate-all flag 0x4 is set. An observed item in local field 0 raises flag 0x1 when it
 * reports a change to all of its properties.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;

public class ItemActionBinding extends LayoutExhibitDeleteConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Title and price are looked up by id into slots 3 and 4; slots 1 and 2 hold the two
        // buttons, found through their binding tags.
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.price, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    @Override
    public void setExhibit(@Nullable Exhibit exhibit) {

    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The listener is stored before the flag is raised, so a rebind that is already queued
        // still reads the new value.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of clickListener before the rebind is scheduled.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // 0x6 covers flag 0x2 from setClickListener and flag 0x4 from invalidateAll. After
        // construction dirtyFlags is 0x4, and 0x4 & 0x6 is nonzero, so both buttons receive the
        // listener even while it is still null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cancelButton.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/

    private ItemActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Declares one local field, slot 0, which onFieldChange routes to the item handler.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding-time tags on the buttons and the root layout before setRootTag stores
        // this binding on the root.
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x4, the full-refresh flag; executeBindings treats it the same as a
            // listener change.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Exhibit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Exhibit item, int fieldId) {
        // Only a change to the whole object (BR._all) marks the item dirty and returns true. A
        // change to a single property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
