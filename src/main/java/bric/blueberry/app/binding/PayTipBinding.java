/*
 * Renders a pay tip row from a UserViewModel.Sku. setSku stores the item and flags it dirty,
 * requestRebind schedules a pass, and executeBindings turns a snapshot of the flags into name,
 * price and promo texts plus visibility. Bit 0x1 marks a new sku and 0x2 a full invalidation;
 * either one recomputes every view. An empty promo hides both the icon and the count line.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.UserViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class PayTipBinding extends SkuItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id. mapBindings finds all five views (the root plus four) through
     * their binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout root;

    public PayTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PayTipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        // The binding tags were only needed to locate the views during mapBindings, so they are
        // cleared here. setRootTag then stores this binding on the root view.
        this.root.setTag(null);
        this.countView.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first pass fills every view even before
        // any sku is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending sku bit is dropped. Bit 0x2 alone
                // already forces every branch to run.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.item is accepted, and it is forwarded to setSku; the cast throws ClassCastException
     * if the value is not a Sku. Any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.item == variableId) {
                setSku((UserViewModel.Sku) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSku(@Nullable UserViewModel.Sku sku) {
        this.sku = sku;
        // The flag is set under the same lock that executeBindings uses to snapshot and clear the
        // flags, so a sku set during a pass is picked up by the next one.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared together, so later setSku calls start a fresh set of
            // bits instead of being lost.
            this.dirtyFlags = 0;
        }
        java.lang.String skuPromo = null;
        java.lang.String skuName = null;
        java.lang.String skuPrice = null;
        java.lang.String priceViewPayCost = null;
        boolean skuPromoEmpty = false;
        boolean skuPromoNotEmpty = false;
        java.lang.String countViewTipPayPromo = null;
        java.lang.String countViewText = null;
        UserViewModel.Sku sku = this.sku;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null sku leaves promo, name and price null. The row then shows no name, and
                // the promo is treated as empty.
                if (sku != null) {
                    skuPromo = sku.getPromo();
                    skuName = sku.getName();
                    skuPrice = sku.getPrice();
                }
                skuPromoEmpty = TextUtils.isEmpty(skuPromo);
                priceViewPayCost = priceView.getResources().getString(R.string.pay_cost, skuPrice);
                skuPromoNotEmpty = !skuPromoEmpty;

            // 0x8: a promo text is shown, 0x4: the app name is shown instead
            if((dirtyFlags & 0x3L) != 0) {
                if(skuPromoNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: promo "10" sets 0x8, so countView gets tip_pay_promo formatted with "10" and
        // both icon and count stay visible. Promo "" sets 0x4, so the app name is computed instead
        // and setGone hides both icon and count.
        if ((dirtyFlags & 0x8L) != 0) {
                countViewTipPayPromo = countView.getResources().getString(R.string.tip_pay_promo, skuPromo);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                countViewText = skuPromoNotEmpty ? countViewTipPayPromo : countView.getResources().getString(R.string.app_name);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, skuName);
            TextViewBindingAdapter.setText(this.priceView, priceViewPayCost);
            BindingAdaptersKt.setGone(this.iconView, skuPromoEmpty);
            TextViewBindingAdapter.setText(this.countView, countViewText);
            BindingAdaptersKt.setGone(this.countView, skuPromoEmpty);
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
