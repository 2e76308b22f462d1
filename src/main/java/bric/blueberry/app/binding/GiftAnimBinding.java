/*
 * Provides a concrete GiftLabelBinding with no variables. mapBindings collects three views: the
 * root ConstraintLayout at slot 0, the gift_anim ImageView at slot 1 and the gift_label
 * GiftLabelLayout at slot 2. The private constructor passes them to the superclass, then calls
 * invalidateAll so that a first bind is scheduled. executeBindings only clears dirtyFlags.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.R;

public class GiftAnimBinding extends GiftLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slots in the bindings array built by mapBindings; slot 0 is read
     * below as the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gift_anim, 1);
        sViewsWithIds.put(R.id.gift_label, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long dirtyFlags = -1;

    public GiftAnimBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private GiftAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1]
                , (bric.blueberry.live.ui.lives.views.GiftLabelLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Called last, once every view field is assigned, so the requested rebind sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and no change
        // can mark this binding dirty.
        return false;
    }
}
