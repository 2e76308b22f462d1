/*
 * Provides a concrete UserSearchBinding with no variables. mapBindings fills four slots: the root
 * LinearLayout at 0, the search EditText at 1, the refresher layout at 2 and the list RecyclerView
 * at 3. The three id'd views go to the superclass and the root is kept here. invalidateAll in the
 * constructor marks the binding pending, and executeBindings only clears the flag.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.R;

public class SearchListBinding extends UserSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three view ids to slots 1–3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.refresher, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 means pending from construction until executeBindings zeroes it.
     */
    private long dirtyFlags = -1;

    public SearchListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus search, refresher and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // This layout binds no variables, so only the dirty flags are reset.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes list (3), refresher (2) and search (1) in that order. A slot
        // holding a different view type fails with ClassCastException during construction.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout) bindings[2]
                , (android.widget.EditText) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees the complete binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so nothing can report a change.
        return false;
    }
}
