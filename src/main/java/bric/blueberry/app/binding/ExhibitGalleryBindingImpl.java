/*
 * Concrete binding for layout_exhibit_detail, with one include and two other views that have ids.
 * It watches the included header as local field 0: a change to all of the header's fields sets
 * flag 0x1, and invalidateAll sets 0x2 and also invalidates the header. Nothing here binds a
 * value, so executeBindings only clears the flags and runs the header's bindings.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;

/**
 * Binds layout_exhibit_detail: the gallery list under the included exhibit widget. This layout
 * binds no variable of its own; it only passes rebinds and the lifecycle owner to the include.
 */
public class ExhibitGalleryBindingImpl extends ExhibitDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits directly under the root (index 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The arguments are parallel arrays: the include's tag, its slot in the bindings array and
        // its layout.
        sIncludes.setIncludes(0
            , new String[] {"layout_exhibit_widget"}
            , new int[] {1}
            , new int[] {R.layout.layout_exhibit_widget});
        sViewsWithIds = new SparseIntArray();
        // gallery and bar take slots 2 and 3, after the include's slot 1. The constructor casts by
        // these same numbers.
        sViewsWithIds.put(R.id.gallery, 2);
        sViewsWithIds.put(R.id.bar, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    public ExhibitGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: root, header, gallery and bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExhibitGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observed local field: the included header.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (bric.blueberry.app.binding.LiveUserCardBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well makes a full refresh reach the included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work counts too, so a dirty include alone keeps this binding
        // pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is watched. Any other id returns false and asks for no rebind.
                return onChangeHeader((bric.blueberry.app.binding.LiveUserCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(bric.blueberry.app.binding.LiveUserCardBinding header, int fieldId) {
        // Only a change to all of the header's fields, BR._all, marks flag 0x1 and returns true. A
        // change to a single field returns false and does not rebind this layout.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header's pending bindings run now, as part of this binding's pass.
        executeBindingsOn(header);
    }
}
