/*
 * Fills a promo layout from three CharSequence inputs. Each setter stores its text, sets its own
 * dirty bit under the lock and asks for a rebind. executeBindings then snapshots and clears the
 * flags and updates only the views whose text changed. Bit 0x8, set by invalidateAll, is part of
 * every mask, so the first pass after construction writes all three views.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.R;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

/**
 * Binds layout_promo_get: the primary text goes to the first button, the secondary text to the
 * second button and the tertiary text to the title. A button whose text is empty is hidden.
 */
public class LayoutPromoGetBinding extends PromoGetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists views that have ids but no binding expressions, together with their slots in the
        // bindings array: the image at 4 and the first_line barrier at 5. Slots 0 to 3 hold the
        // root, the two buttons and the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.first_line, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): primaryText
        flag 1 (0x2L): secondaryText
        flag 2 (0x4L): tertiaryText
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    public LayoutPromoGetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots mapBindings fills: the root, the three bound views and the two
        // ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutPromoGetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts must follow the superclass constructor's order: barrier (5), first button (1),
        // image (4), second button (2), title (3). Changing a slot number here without changing
        // the layout puts the wrong view in a field or fails the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public void setPrimaryText(@Nullable CharSequence primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Unlike ExhibitPriceBindingImpl, these setters send no property change notification; they
        // only mark their bit and request a rebind.
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(@Nullable CharSequence secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTertiaryText(@Nullable CharSequence tertiaryText) {
        this.tertiaryText = tertiaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence primaryText = this.primaryText;
        CharSequence secondaryText = this.secondaryText;
        CharSequence tertiaryText = this.tertiaryText;

        // 0x9 is the primary bit plus invalidate-all. TextUtils.isEmpty is true for both null and
        // a zero-length text, so either one hides the first button. A single space has length 1
        // and keeps the button visible.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, primaryText);
            BindingAdaptersKt.setHidden(this.firstButton, TextUtils.isEmpty(primaryText));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.secondButton, secondaryText);
            BindingAdaptersKt.setHidden(this.secondButton, TextUtils.isEmpty(secondaryText));
        }
        // The title is never hidden; an empty or null tertiary text just leaves it blank.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, tertiaryText);
        }
    }
}
