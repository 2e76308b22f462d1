/*
 * Binds one ExhibitItem to an image view inside a ConstraintLayout by loading the item's image
 * URL. Setting the item marks bit 0x1 and requests a rebind; invalidateAll marks 0x2.
 * executeBindings reloads the image when either bit is set. The item is stored but not observed,
 * so only another call to the setter refreshes the image.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.exhibition.ExhibitItem;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ItemPrepubExhibitBindingImpl extends ItemPrepubExhibitBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id lookups; both views are found by their layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ItemPrepubExhibitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPrepubExhibit(ExhibitItem prepubExhibit) {
        // No updateRegistration call, so changes inside the item send no notifications here.
        this.mPrepubExhibit = prepubExhibit;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.prepubExhibit);
        super.requestRebind();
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
                // Assigns rather than OR-ing, replacing any pending item bit with the
                // invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prepubExhibit
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private ItemPrepubExhibitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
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
        ExhibitItem prepubExhibit = mPrepubExhibit;
        String prepubExhibitImageUrl = null;

        // Mask 0x3 covers the item bit and the invalidate-all bit; a null item leaves the URL
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (prepubExhibit != null) {
                prepubExhibitImageUrl = prepubExhibit.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The null URL is passed through as is, along with null for both trailing arguments.
            BindingAdaptersKt.loadImageWithPlaceholder(this.image, prepubExhibitImageUrl, null, null);
        }
    }

    /**
     * Nothing is registered for observation, so there are no field changes to act on.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    private final ConstraintLayout mboundView0;

}
