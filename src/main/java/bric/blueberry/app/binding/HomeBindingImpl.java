package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;

import com.google.android.material.tabs.TabLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

/**
 * Implement for generated binding class: {@code layout_home_call.xml}
 * */
public class HomeBindingImpl extends HomeBinding {
    
    /**
     * No included layouts.
     * */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * IDs of the views with tags
     * {@code [R.id.appbar,R.id.banners,R.id.searchButton,R.id.tabLayout,R.id.toolbar,R.id.toolbar_title,R.id.viewPager]}
     * */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 7 follow the mapBindings size of 8. Index 0 is the root CoordinatorLayout.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.searchButton, 4);
        sViewsWithIds.put(R.id.banners, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    
    /**
     * Root view.
     * */
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * Mark all variables are dirty
     * */
    private long mDirtyFlags = -1L;
    
    /**
     * Constructor for binding ids with root view
     * */
    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Actual constructor using all ids and root view
     * */
    private HomeBindingImpl(DataBindingComponent di, View root, Object[] bs) {
        // The argument order must match the HomeBinding constructor: appbar bs[1], banners bs[5],
        // searchButton bs[4], tabLayout bs[6], toolbar bs[2], toolbar_title bs[3], viewPager
        // bs[7].
        super(di, root, 0, (ScrollAppBar) bs[1]
            , (RecyclerView) bs[5]
            , (ImageButton) bs[4]
            , (TabLayout) bs[6]
            , (Toolbar) bs[2]
            , (TextView) bs[3]
            , (ViewPager) bs[7]
            );
        this.mboundView0 = (CoordinatorLayout) bs[0];
        // Clears the binding tag on the root. The other views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Functions executed in UI thread.
     * @see HomeBinding
     * */
    @Override
    protected void executeBindings() {
        // No variables are bound, so a bind only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
    
    /**
     * Tests to see if any of the data fields are dirty.
     * @return true if any of the data fields are dirty.
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mark all variables dirty and request a rebind(executeBindings) on the next frame.
     * */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit. It keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
