/*
 * Shows an Exhibit's current price in a confirmation layout and attaches one click listener to its
 * cancel and confirm buttons. setBuyInfo observes the Exhibit through slot 0, and like
 * setClickListener it only sets a dirty bit and requests a rebind. executeBindings then formats
 * the price text for bit 0x1 and wires the buttons for bit 0x2, and bit 0x4 forces both.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;

public class PriceConfirmBinding extends ExhibitBuyConfirmBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views placed in slots 4 and 5 of the six-slot array.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.lanmei, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // long field to indicate which bindings are dirty
    private long mDirtyFlags = -1L;

    public PriceConfirmBinding(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private PriceConfirmBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 reserves one observable slot, which setBuyInfo uses for the Exhibit.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                );
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                // 0x4 is in both masks (0x5 and 0x6), so the first pass formats the price and
                // wires both buttons.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Only bit 0x2 is set, so a new listener rewires the buttons without reformatting the
            // price, since 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setBuyInfo(@Nullable Exhibit BuyInfo) {
        // Moves slot 0's observation to the new Exhibit so that its notifications reach
        // onChangeModel.
        updateRegistration(0, BuyInfo);
        this.mBuyInfo = BuyInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buyInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((Exhibit) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the price dirty. A change reported under a specific
     * property id returns false and leaves the text as it is.
     */
    private boolean onChangeModel(Exhibit Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String priceTextR = null;
        bric.blueberry.live.model.Exhibit buyInfo = mBuyInfo;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null buyInfo leaves the argument null, and the format string is still applied
                // with that null.
                if (buyInfo != null) {
                    // read buyInfo.curPrice
                    priceTextR = buyInfo.getCurPrice();
                }


                // read priceText.getResources()
                priceTextR = priceText.getResources().getString(R.string.exhibit_price_confirm, priceTextR);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons share one listener, which receives the clicked view to tell them apart;
            // a null listener clears both.
            this.cancelButton.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.priceText, priceTextR);
        }
    }
}
