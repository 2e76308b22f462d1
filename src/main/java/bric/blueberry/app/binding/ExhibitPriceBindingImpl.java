/*
 * Keeps one CheckedTextView in step with an ExhibitState and a click listener. Each setter stores
 * its value, sets a bit in mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears the flags in one step and touches only the view
 * properties whose inputs changed. invalidateAll sets a separate bit that both update branches
 * test, so the first pass after construction writes everything.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.exhibition.ExhibitState;

/**
 * Binds item_exhibit_price: the root CheckedTextView shows the state's label, is checked while
 * the state is selected and passes clicks to the click listener.
 */
public class ExhibitPriceBindingImpl extends ExhibitPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): exhibit
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    public ExhibitPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExhibitPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[0]
            );
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setExhibit(@Nullable ExhibitState exhibit) {
        this.exhibit = exhibit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.exhibit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable local fields (count 0), so no field change ever
        // marks this binding dirty; only the setters and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        ExhibitState exhibit = this.exhibit;
        String exhibitLabel = null;
        boolean exhibitSelected = false;

        // 0x6 combines the exhibit bit with invalidate-all. A null exhibit leaves the label null
        // and selected false, so the view is cleared and unchecked rather than keeping its old
        // state.
        if ((dirtyFlags & 0x6L) != 0) {
            if (exhibit != null) {
                exhibitLabel = exhibit.getLabel();
                exhibitSelected = exhibit.getSelected();
            }
        }
        // 0x5 is the listener bit plus invalidate-all. Setting only the listener, giving flags
        // 0x1, runs this branch and skips the checked and text updates below.
        if ((dirtyFlags & 0x5L) != 0) {
            this.priceText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.priceText.setChecked(exhibitSelected);
            TextViewBindingAdapter.setText(this.priceText, exhibitLabel);
        }
    }
}
