/*
 * Binds the price panel layout, which has no bound expressions. It holds a header, a switch, two
 * groups of three CheckedTextViews, a cover image and a button. Twenty-four slots are mapped;
 * twenty-three go to the parent and the root LinearLayout stays here. The dirty flag only marks
 * whether a pass is pending, and executeBindings clears it.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public class PricePanelBinding extends LivePanelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Ids map to slots 1 to 23; slot 0 is the root. A view added to the layout needs a new slot
     * here and a matching cast in the private constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.header_panel, 1);
        VIEWS_WITH_IDS.put(R.id.back_button, 2);
        VIEWS_WITH_IDS.put(R.id.avatar, 3);
        VIEWS_WITH_IDS.put(R.id.name, 4);
        VIEWS_WITH_IDS.put(R.id.desc, 5);
        VIEWS_WITH_IDS.put(R.id.v_open, 6);
        VIEWS_WITH_IDS.put(R.id.title, 7);
        VIEWS_WITH_IDS.put(R.id.price_panel, 8);
        VIEWS_WITH_IDS.put(R.id.hint_audio, 9);
        VIEWS_WITH_IDS.put(R.id.a_price_panel, 10);
        VIEWS_WITH_IDS.put(R.id.p10, 11);
        VIEWS_WITH_IDS.put(R.id.p20, 12);
        VIEWS_WITH_IDS.put(R.id.p30, 13);
        VIEWS_WITH_IDS.put(R.id.hint_video, 14);
        VIEWS_WITH_IDS.put(R.id.v_price_panel, 15);
        VIEWS_WITH_IDS.put(R.id.pv10, 16);
        VIEWS_WITH_IDS.put(R.id.pv20, 17);
        VIEWS_WITH_IDS.put(R.id.pv30, 18);
        VIEWS_WITH_IDS.put(R.id.hint_cover, 19);
        VIEWS_WITH_IDS.put(R.id.cover, 20);
        VIEWS_WITH_IDS.put(R.id.empty_cover, 21);
        VIEWS_WITH_IDS.put(R.id.no_perm, 22);
        VIEWS_WITH_IDS.put(R.id.ok, 23);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1, and executeBindings resets it to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public PricePanelBinding(DataBindingComponent bindingComponent, View view) {
        // 24 slots: the root plus the 23 ids listed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so the pass is only bookkeeping.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    private PricePanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the parent's parameter order, which is unrelated to slot order.
        // Slot 10 comes first, slot 23 is thirteenth and slot 15 is last. Each cast must match the
        // view type at its slot or construction throws ClassCastException.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[3]
                , (ImageButton) bindings[2]
                , (ImageView) bindings[20]
                , (TextView) bindings[5]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[22]
                , (Button) bindings[23]
                , (CheckedTextView) bindings[11]
                , (CheckedTextView) bindings[12]
                , (CheckedTextView) bindings[13]
                , (LinearLayout) bindings[8]
                , (CheckedTextView) bindings[16]
                , (CheckedTextView) bindings[17]
                , (CheckedTextView) bindings[18]
                , (TextView) bindings[7]
                , (SwitchCompat) bindings[6]
                , (LinearLayout) bindings[15]
        );
        // Slot 0 is the root. Clearing its tag and then calling setRootTag ties the root view to
        // this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
