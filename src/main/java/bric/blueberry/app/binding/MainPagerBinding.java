/*
 * Concrete binding for a constraint-layout root that holds a view pager and a bottom navigation
 * view, found by id into slots 1 and 2. It passes both views up to the superclass. With no
 * variables and no observed fields, its binding pass only clears the pending flag that
 * invalidateAll sets.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public class MainPagerBinding extends MainBottomNavBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 0 is the root layout; the pager and the bottom navigation take slots 1 and 2 of a
        // 3-slot array.
        viewIds.put(R.id.pager, 1);
        viewIds.put(R.id.bottom, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;


    public MainPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 here must match the highest slot index plus one, or mapBindings would leave no
        // room for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; there is nothing to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private MainPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields; the navigation view from slot 2 is passed ahead of the pager from
        // slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 pending, so a binding pass runs once before hasPendingBindings turns
        // false.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
        return false;
    }
}
