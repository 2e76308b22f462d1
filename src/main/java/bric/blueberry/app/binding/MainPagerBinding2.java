/*
 * Maps the category pager layout, rooted at a CoordinatorLayout, into the view fields of its
 * parent type. Seven views are found by id into slots 1 to 7. They are passed to the parent
 * constructor in that type's parameter order, not in slot order. No variables are bound, so a
 * rebind only resets the pending flag.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;

import xyz.welnolix.android.base.view.ScrollAppBar;

public class MainPagerBinding2 extends CategoryPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slot numbers here decide which array entry each view lands in, so the constructor's
        // casts must use the same numbers.
        sparseIntArray.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.categoryRoom, 4);
        sViewsWithIds.put(R.id.categoryCharm, 5);
        sViewsWithIds.put(R.id.categoryWealth, 6);
        sViewsWithIds.put(R.id.pager, 7);
    }

    public MainPagerBinding2(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private MainPagerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, slot 5 (categoryCharm) goes to the charm button parameter and slot 4
        // (categoryRoom) to roomButton; swapping the indices would wire the wrong button.
        super(bindingComponent, view, 0, (ScrollAppBar) bindings[1], (Button) bindings[5], (Button) bindings[4], (Button) bindings[6], (ViewPager) bindings[7], (LinearLayout) bindings[3], (Toolbar) bindings[2]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only bit is the one set by invalidateAll; clearing it ends the pending state.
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
            // Bit 1 marks a full rebind, which does no view work for this layout.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
