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
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.CenterBoxLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Implement for generated binding class: {@code layout_my_income.xml}
 * */
public class MyIncomeBindingImpl extends MyIncomeBinding {
    
    /**
     * No included layouts.
     * */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * IDs of the views with tags
     * {@code [R.id.bind_phone,R.id.can_draw,R.id.draw,R.id.draw_panel,R.id.pager,R.id.tabLayout,R.id.total,R.id.total_draw,R.id.total_panel]}
     * */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 9 follow the mapBindings size of 10. Index 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.total_panel, 1);
        sViewsWithIds.put(R.id.total, 2);
        sViewsWithIds.put(R.id.total_draw, 3);
        sViewsWithIds.put(R.id.draw_panel, 4);
        sViewsWithIds.put(R.id.can_draw, 5);
        sViewsWithIds.put(R.id.draw, 6);
        sViewsWithIds.put(R.id.bind_phone, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.pager, 9);
    }
    
    /**
     * Root view.
     * */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Mark all variables are dirty
     * */
    private long mDirtyFlags = -1L;
    
    /**
     * Constructor for binding ids with root view
     * */
    public MyIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Actual constructor using all ids and root view
     * */
    private MyIncomeBindingImpl(DataBindingComponent di, View root, Object[] bs) {
        // The order must match the MyIncomeBinding constructor. bs[6] (draw) becomes drawText and
        // bs[3] (total_draw) becomes totalDrawText. The four TextViews are told apart only by
        // position.
        super(di, root, 0, (Button) bs[7]
            , (TextView) bs[5]
            , (TextView) bs[6]
            , (CenterBoxLayout) bs[4]
            , (ViewPager) bs[9]
            , (TabLayout) bs[8]
            , (TextView) bs[2]
            , (TextView) bs[3]
            , (CenterBoxLayout) bs[1]
            );
        this.mboundView0 = (LinearLayout) bs[0];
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
     * @see MyIncomeBinding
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
