/*
 * Binds a FrameLayout holding an avatar image and a checked name label to a GiftUserItem, keeping
 * the label's checked state in step with the item's selected flag. setViewModel and the flag's
 * change callback each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits under the lock and, if any is set, registers the current flag and copies its
 * value into the label. The lock guards only the flag word, so marking work and taking it cannot
 * lose a bit.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.views.GiftUserItem;

public class AvatarCheckBinding extends GiftUserItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    // Bit 1: selected state changed, bit 2: view model changed, bit 4: full rebind
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the avatar is found by id, at slot 2; slot 0 is the root and slot 1 is the name
        // label.
        sparseIntArray.put(R.id.avatar, 2);
    }

    public AvatarCheckBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root, the name label and the avatar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AvatarCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the selected flag.
        super(bindingComponent, view, 1, (ImageView) bindings[2], (AppCompatCheckedTextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameCheck.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeChecked(ObservableBoolean observableBoolean, int fieldId) {
        // Reacts only to a whole-object change; any other field id is ignored and triggers no
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(GiftUserItem giftUserItem) {
        this.viewModel = giftUserItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.giftUserItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GiftUserItem giftUserItem = this.viewModel;
        ObservableBoolean observableBoolean = null;
        boolean checked = false;
        // Mask 7 covers all three flag bits. For example, after setViewModel the flags are 2, and
        // 2 & 7 is nonzero, so the flag is read again.
        long dirtySelected = dirtyFlags & 7;
        if (dirtySelected != 0) {
            if (giftUserItem != null) {
                observableBoolean = giftUserItem.getSelected();
            }
            // Registering the new observable, even a null one, drops the listener on the previous
            // item's flag, so an old item can no longer mark this row dirty.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                // A missing item or flag leaves checked false, so the label shows as unchecked.
                checked = observableBoolean.get();
            }
        }
        if (dirtySelected != 0) {
            this.nameCheck.setChecked(checked);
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
            // Replaces any pending bits with the full-rebind bit, which the mask of 7 includes, so
            // the next pass reads the flag again.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected flag registered in executeBindings, and no other slot exists.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChecked((ObservableBoolean) object, fieldId);
    }
}
