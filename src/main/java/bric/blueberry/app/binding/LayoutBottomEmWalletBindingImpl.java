/*
 * Binds a wallet bar: the label shows the current value of an observed LiveData<String>, and the
 * balance shows a CharSequence that is hidden when empty. The two inputs and invalidate-all use
 * dirty bits 0x1, 0x2 and 0x4. executeBindings applies only the parts whose bits are set, so
 * updating one input leaves the other view alone. LiveData notifications reach onFieldChange as
 * local field 0 and set bit 0x1.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class LayoutBottomEmWalletBindingImpl extends LayoutBottomEmWalletBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Three slots, all found by tag: container 0, balance 1, label 2.
     */
    public LayoutBottomEmWalletBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Registers the LiveData as local field 0 so that its value changes set bit 0x1 through
     * onChangeLiveText.
     */
    @Override
    public void setLiveText(LiveData<String> liveText) {
        updateRegistration(0, liveText);
        this.mLiveText = liveText;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveText);
        super.requestRebind();
    }

    /**
     * The text is stored without registration; bit 0x2 alone drives the balance view.
     */
    @Override
    public void setText(CharSequence text) {
        this.mText = text;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    /**
     * Only field 0 exists, the LiveData; any other index is ignored.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        if (i != 0) {
            return false;
        }
        return onChangeLiveText((LiveData) o, i1);
    }

    /**
     * Only BR._all notifications set the bit; other ids return false.
     */
    private boolean onChangeLiveText(androidx.lifecycle.LiveData<java.lang.String> LiveText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        // Replaces pending bits with 0x4, which both masks in executeBindings include, so both
        // views are refreshed.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveText
        flag 1 (0x2L): text
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private LayoutBottomEmWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the registered LiveData.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.balanceView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textIsEmpty = false;
        String liveTextGetValue = null;
        LiveData<String> liveText = mLiveText;
        CharSequence text = mText;

        // Mask 0x5 is liveText or invalidate-all; a null LiveData leaves the label value null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (liveText != null) {
                    // read liveText.getValue()
                    liveTextGetValue = liveText.getValue();
                }
        }
        // Mask 0x6 is text or invalidate-all; for example after only setText the bits are 0x2, so
        // 0x2 & 0x6 = 0x2 updates the balance, while 0x2 & 0x5 = 0 leaves the label untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                // read TextUtils.isEmpty(text)
                textIsEmpty = TextUtils.isEmpty(text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.balanceView, text);
            // Hides the balance view when the text is null or empty.
            BindingAdaptersKt.setHidden(this.balanceView, textIsEmpty);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, liveTextGetValue);
        }
    }

}
