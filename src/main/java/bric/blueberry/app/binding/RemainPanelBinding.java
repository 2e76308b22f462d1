/*
 * Shows a wallet balance. A `LiveData<String>` passed to `setBalance` is observed, and its current
 * value is written into `walletText` whenever it changes or the binding is fully invalidated. Both
 * `setBalance` and the LiveData callback set bit 1 of `mDirtyFlags`, while `invalidateAll` sets
 * bit 2. `executeBindings` copies and clears the flags; when either bit is set (mask 3) it reads
 * the value and sets the text.
 */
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
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.widgets.CenterBoxLayout;

public class RemainPanelBinding extends MyWalletsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public RemainPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setBalance(@Nullable LiveData<String> Balance) {
        // Registering under local id 0 routes the LiveData's updates to `onFieldChange` and
        // replaces any previous observation; a null argument just stops observing.
        updateLiveDataRegistration(0, Balance);
        this.balance = Balance;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.balance);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String myWalletsBalanceStr;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once after the flags are cleared, so the value and the LiveData used
        // below come from the same instance.
        LiveData Balance = this.balance;
        String myWalletsBalanceStr2 = null;
        if ((3 & dirtyFlags) != 0) {
            if (Balance != null) {
                // With a null LiveData, or a LiveData holding no value, null is passed on as the
                // text.
                myWalletsBalanceStr2 = (String) Balance.getValue();
            }
            myWalletsBalanceStr = myWalletsBalanceStr2;
        } else {
            myWalletsBalanceStr = null;
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.walletText, myWalletsBalanceStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full refresh; it falls inside mask 3, so the text is rewritten.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the balance LiveData, is registered.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeBalance((LiveData) object, fieldId);
    }

    private boolean onChangeBalance(LiveData<String> Balance, int fieldId) {
        // Only whole-value updates mark the balance dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private RemainPanelBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 1 is the single observable field. Slot 0, the root `LinearLayout`, becomes the
        // parent's `root` field and slot 1 becomes `walletText`.
        super(bindingComponent, root0, 1, (LinearLayout) bindings[0], (CenterBoxLayout) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.walletText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the `remain_panel` view is looked up by id, and it goes into slot 2.
        sViewsWithIds.put(R.id.remain_panel, 2);
    }
}
