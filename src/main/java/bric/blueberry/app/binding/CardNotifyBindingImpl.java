/*
 * Concrete binding for layout_v_req with no variables and no observed fields. It maps the layout's
 * ten views that have ids onto the VideoRequestBinding fields. It keeps one dirty flag so that a
 * single rebind is scheduled at construction. executeBindings only clears that flag, since there
 * is nothing to bind.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Binds layout_v_req: the request card over the caller's video or avatar. There are no variables.
 */
public class CardNotifyBindingImpl extends VideoRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array that mapBindings fills, with slot 0 as
        // the root. The constructor casts slots by these same numbers, so both must change
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.video_mask, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.card_notify, 6);
        sViewsWithIds.put(R.id.accept, 7);
        sViewsWithIds.put(R.id.accept_title, 8);
        sViewsWithIds.put(R.id.accept_subTitle, 9);
        sViewsWithIds.put(R.id.deny, 10);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CardNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CardNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count is 0. The arguments follow the base constructor's order, not slot
        // order; for example, content from slot 4 comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (bric.blueberry.live.widgets.MaskImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the view's tag and then setting the root tag lets the binding be found again
        // from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x1 means invalidate all. Any nonzero value keeps hasPendingBindings true until
            // executeBindings sets the flags to zero.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
