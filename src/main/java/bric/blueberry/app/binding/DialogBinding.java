/*
 * Wires a title, an ok button and a root LinearLayout into a BottomListSelectorBinding, binding no
 * data values. Construction maps three views, tags the root as belonging to this binding and
 * requests one rebind. That rebind's executeBindings only resets the dirty flags.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public class DialogBinding extends BottomListSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title and ok views take slots 1 and 2; slot 0 is the root view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ok, 2);
    }

    private long mDirtyFlags = -1L;

    public DialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The superclass takes root, ok and title in that order, which is not slot order, so each
        // cast picks its slot from the id map.
        super(bindingComponent, root, 0
                // root
                , (LinearLayout) bindings[0]
                // ok
                , (Button) bindings[2]
                // title
                , (TextView) bindings[1]);
        // rootLayout is filled by the superclass from bindings[0]; its binding tag is cleared here
        // before the root is tagged with this binding.
        this.rootLayout.setTag(null);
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
        // No observables are registered (the local field count is 0), so no change can ever
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
