/*
 * Binds a layout holding a list and a commit button that has no variables or expressions. The
 * constructor maps three slots: the root LinearLayout at 0, then the ids list and commit. The
 * binding pass only clears the single dirty bit that invalidateAll sets.
 */
package bric.blueberry.app.binding;

import bric.blueberry.app.R;

public class CommitListBinding extends CommitListBindingBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // There are no include layouts, so mapBindings receives null here.
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.list, 1);
        viewIdMap.put(R.id.commit, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags;

    public CommitListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CommitListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        dirtyFlags = -1L;
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the bit that
            // invalidateAll set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
