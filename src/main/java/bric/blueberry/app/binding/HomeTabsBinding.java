/*
 * Binds the caster home layout, with its app bar, banners list, tabs and pager, and has no bound
 * expressions. The constructor maps nine views, passes eight to the parent in the parent's
 * parameter order and keeps the root CoordinatorLayout. The dirty flag only reports whether a pass
 * is pending.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;

import com.google.android.material.tabs.TabLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

public class HomeTabsBinding extends LayoutCasterHomeBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps ids to slots 1 to 8; slot 0 is left for the root view.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.appbar, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.createRoom, 3);
        VIEWS_WITH_IDS.put(R.id.toolbar_title, 4);
        VIEWS_WITH_IDS.put(R.id.searchButton, 5);
        VIEWS_WITH_IDS.put(R.id.banners, 6);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 7);
        VIEWS_WITH_IDS.put(R.id.viewPager, 8);
    }

    private final CoordinatorLayout coordinator;

    /**
     * Any nonzero value makes hasPendingBindings true. The initial -1 is replaced by 1 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public HomeTabsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        // There are no bound values, so executing only clears the pending flag.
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
        // There are no local observables (count 0), so field changes never request a rebind.
        return false;
    }

    private HomeTabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is passed in as a ScrollAppBar; the cast fails at construction if the layout's
        // view at that slot has another type.
        super(bindingComponent, view, 0
                , (ScrollAppBar) bindings[1]
                , (RecyclerView) bindings[6]
                , (Button) bindings[3]
                , (ImageButton) bindings[5]
                , (TabLayout) bindings[7]
                , (Toolbar) bindings[2]
                , (TextView) bindings[4]
                , (ViewPager) bindings[8]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(view);
        // Marks the binding pending and schedules one pass, which only clears the flag.
        invalidateAll();
    }
}
