/*
 * Binds an IncomeRecord to a row of three text views under a ConstraintLayout root, for
 * ShareDetailItemBinding. setModel stores the record, sets bit 0x1 and queues a rebind.
 * executeBindings then reads the user name, user sid and withdraw amount and writes them as text.
 * Nothing inside the record is observed, so edits to a record that is already set only appear
 * after another setModel or invalidateAll.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.model.IncomeRecord;

public class TextInfoBinding extends ShareDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TextInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no id map: the root is at 0 and the three text views at 1 to 3, all found
        // through binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TextInfoBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 0 means the record is read but not observed. The three text views
        // are passed in the superclass's order, not in slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit and 0x1 marks a new model; executeBindings tests both
            // at once with 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(@Nullable IncomeRecord model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IncomeRecord model = this.model;
        String name = null;
        String count = null;
        String price = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves all three values null, so every text is cleared.
            if (model != null) {
                name = model.getUserName();
                // The sid is shown in countText and the withdraw money in priceText.
                count = model.getUserSid();
                price = model.getWithdrawMoney();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.priceText, price);
            TextViewBindingAdapter.setText(this.countText, count);
        }
    }
}
