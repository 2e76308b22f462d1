/*
 * Finds the four text views of a call-record item by id, passes them to CallRecordBinding, and
 * tracks pending work with one dirty flag. The layout binds no variables, so a rebind only clears
 * that flag. Construction maps the view tree, tags the root and ends with invalidateAll, which
 * sets the flag and schedules executeBindings.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public class CallRecordBindingImpl extends CallRecordBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout,
        // so mapBindings is asked for 5 slots: the root plus four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.payed, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public CallRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are reordered to match the parent's parameters. For example, desc sits in slot 1, but
     * date, in slot 2, is the first argument.
     */
    private CallRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then links the root
        // view to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views here; running the bindings only marks the pending
            // work as done.
            mDirtyFlags = 0;
        }
    }
}
