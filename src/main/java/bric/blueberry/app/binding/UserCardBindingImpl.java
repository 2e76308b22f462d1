package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.TagCloudLayout;

/**
 * Implementation of {@link UserLiteItemBinding2}.
 * */
public class UserCardBindingImpl extends UserLiteItemBinding2 {
    
    /**
     * No included layouts.
     * */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * IDs of the views with tags
     * {@code [R.id.avatar,R.id.info_panel,R.id.name,R.id.tags]}
     * */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index in the bindings array. 0 is the root, so indexes start at 1 and
        // must stay below the size 5 given to mapBindings.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.info_panel, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.tags, 4);
    }

    /**
     * Mark all variables are dirty
     * */
    private long mDirtyFlags = -1L;
    
    /**
     * Constructor for binding ids with root view
     * */
    public UserCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Actual constructor using all ids and root view
     * */
    private UserCardBindingImpl(DataBindingComponent di, View root, Object[] bs) {
        // The argument order must match the UserLiteItemBinding2 constructor. bs[0] is the root
        // ConstraintLayout, passed as contentLayout, and bs[4] is the tags view.
        super(di, root, 0, (ImageView) bs[1], (LinearLayout) bs[2], (TextView) bs[3]
            , (ConstraintLayout) bs[0] 
            , (TagCloudLayout) bs[4]
            );
        // Clears the binding tag on the root. The other views were located by id.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Functions executed in UI thread.
     * @see UserLiteItemBinding2
     * */
    @Override
    protected void executeBindings() {
        // No variables are bound, so a bind only clears the flags; the views are never changed
        // here.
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
