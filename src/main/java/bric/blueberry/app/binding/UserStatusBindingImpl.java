package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.user.ListSelectFragment;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

/**
 * Implementation of {@link ListSelItemBinding}.
 * */
public class UserStatusBindingImpl extends ListSelItemBinding {
    
    /**
     * No included layouts.
     * */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * There's no ID item
     * */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no includes and no id map, mapBindings finds views only through their binding tags.
        // The array therefore holds just the root at 0 and the text view at 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Root view.
     * */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * ({@code type = TextView})
     * */
    @NonNull
    private final TextView mboundView1;

    /**
     * Mark all variables are dirty
     * */
    private long mDirtyFlags = -1L;
    
    /**
     * Constructor for binding ids with root view
     * */
    public UserStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the length of the bindings array: indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Actual constructor using all ids and root view
     * */
    private UserStatusBindingImpl(DataBindingComponent di, View root, Object[] bs) {
        // 0 observed local fields. This is why onFieldChange below always returns false.
        super(di, root, 0);
        this.mboundView0 = (LinearLayout) bs[0];
        // Clears the binding tag left on the view after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bs[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first executeBindings. mDirtyFlags already starts at -1, so every bit is
        // set until then.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ListSelectFragment.LiteItem viewModel) {
        // The field is assigned before the dirty bit and rebind request, so the pending bind reads
        // the new item.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks viewModel as changed. The lock is shared with executeBindings, which
            // reads and clears the flags.
            this.mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than binding immediately. Several setter calls before
        // the next frame bind once.
        super.requestRebind();
    }

    /**
     * Functions executed in UI thread.
     * @see ListSelItemBinding
     * */
    @Override
    protected void executeBindings() {
        long dirtySnap;
        synchronized (this) {
            // The flags are copied and cleared together under the lock. A bit set by another
            // thread during the bind stays set for the next pass instead of being lost.
            dirtySnap = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        // determine locals
        ListSelectFragment.LiteItem vm = this.viewModel;
        // With a null item, the root is not activated and the text view receives null.
        boolean isSelected = false;
        CharSequence text = null;
        // 0x3 covers the viewModel bit 0x1 and the invalidate bit 0x2, so either one refreshes
        // both views.
        if ((dirtySnap & 0x3L) != 0) {
            // Initialize locals.
            if (vm != null) {
                isSelected = vm.getSelected();
                text = vm.getText();
            }

        }
        // executed by each bit in dirty.
        if ((dirtySnap & 0x3L) != 0) {
            // activated state of the root layout
            BindingAdaptersKt.setActivated(this.mboundView0, isSelected);
            // item text
            TextViewBindingAdapter.setText(this.mboundView1, text);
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
            // 0x2 is the invalidate bit. It lies inside the 0x3 mask, so the next executeBindings
            // rebinds both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
