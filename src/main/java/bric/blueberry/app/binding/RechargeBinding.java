/*
 * Provides a concrete EmbeddedWalletBinding with no variables for a recharge layout. mapBindings
 * places the root LinearLayout at slot 0 and five views found by id at slots 1–5. The private
 * constructor hands the two RecyclerViews and three TextViews to the superclass and keeps the root
 * locally. dirtyFlags only records a pending refresh: the constructor sets it through
 * invalidateAll, and executeBindings clears it.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.UserViewModel;

public class RechargeBinding extends EmbeddedWalletBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tip_pay_method, 1);
        sViewsWithIds.put(R.id.pay_methods, 2);
        sViewsWithIds.put(R.id.tip_pay_sku, 3);
        sViewsWithIds.put(R.id.pay_skus, 4);
        sViewsWithIds.put(R.id.recharge_hint, 5);
    }

    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 is nonzero, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // This layout binds no variables, so only the dirty flags are reset.
        synchronized(this) {
            dirtyFlags = 0;
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value works here, because executeBindings only resets the flags and
            // tests no bits.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private RechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: pay_methods (2),
        // pay_skus (4), recharge_hint (5), tip_pay_method (1), tip_pay_sku (3). A wrong slot fails
        // with ClassCastException or passes the wrong view.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once the root field is set, to schedule the first bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setProfile(UserViewModel profile) {
    }
}
