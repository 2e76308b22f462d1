/*
 * Binds a CheckableLabel to a row that holds a checked view and a value text. setViewModel stores
 * the label and flags a rebind. executeBindings then copies the label's checked state to the
 * checked view and its label text to the value text, using an empty string when there is no text.
 * No observables are registered, so later changes inside the CheckableLabel appear only after
 * setViewModel or invalidateAll is called again.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui2.CheckableLabel;

public class CheckedTextBinding extends TextSingleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings fills all three slots without an id table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public CheckedTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CheckedTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, since nothing observable is watched; slot 2 is the checked view and
        // slot 1 the value text.
        super(bindingComponent, view, 0, (CheckedTextView) bindings[2], (TextView) bindings[1]);
        this.checkedText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(CheckableLabel checkableLabel) {
        this.viewModel = checkableLabel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.checkableLabel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean labelIsNull = false;
        boolean checked;
        CharSequence label;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CheckableLabel checkableLabel = this.viewModel;
        // Bit 1 means a new view model and bit 2 a full rebind, so mask 3 is nonzero after either.
        long dirtyLabel = dirtyFlags & 3;
        CharSequence text = null;
        if (dirtyLabel != 0) {
            if (checkableLabel != null) {
                checked = checkableLabel.isChecked();
                label = checkableLabel.getLabel();
            } else {
                label = null;
                // With no view model, the check is cleared and the text falls back to empty below.
                checked = false;
            }
            if (label == null) {
                labelIsNull = true;
            }
            if (dirtyLabel != 0) {
                // Records which side of the null check on the label was taken
                dirtyFlags |= labelIsNull ? 8 : 4;
            }
        } else {
            label = null;
            checked = false;
        }
        long dirtyText = dirtyFlags & 3;
        if (dirtyText != 0) {
            // A null label is replaced by the empty string before it reaches the text adapter.
            text = labelIsNull ? "" : label;
        }
        if (dirtyText != 0) {
            this.checkedText.setChecked(checked);
            TextViewBindingAdapter.setText(this.valueText, text);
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
            // Replaces pending bits with the full-rebind bit alone; mask 3 includes it, so the
            // next pass rebinds both views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered, so no field change can request a rebind.
        return false;
    }
}
