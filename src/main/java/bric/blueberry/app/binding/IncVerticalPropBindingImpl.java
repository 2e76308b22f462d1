/*
 * Binds a LinearLayout root that holds four included inc_vertical_prop layouts, each with its own
 * TextPairBinding, and has no expressions of its own. It tracks change notifications from the four
 * children in one dirty bit field. It forwards lifecycle owner, invalidation, pending checks and
 * execution to every child. A rebind clears the bits here and then runs each child's bindings.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;

public class IncVerticalPropBindingImpl extends MultiIncludeBinding  {

    /**
     * Describes the nested layouts found while mapping views: slot 0 is the root, slots 1 to 4 are
     * the four includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all, the root LinearLayout plus four includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] incTextBinding = { "inc_vertical_prop", "inc_vertical_prop", "inc_vertical_prop", "inc_vertical_prop"};
        // Binding slot for each include tag, in the same order as the tag and layout arrays, so
        // the first "inc_vertical_prop" entry lands in slot 1 and the last in slot 4.
        int[] incTextBindingId = { 1, 2, 3, 4 };
        int[] layoutId = { R.layout.inc_vertical_prop, R.layout.inc_vertical_prop, R.layout.inc_vertical_prop, R.layout.inc_vertical_prop};
        // Index 0 registers these includes under the root view, because they are direct children
        // of it.
        sIncludes.setIncludes(0, incTextBinding, incTextBindingId, layoutId);
        // No plain views are located by id; every view this class uses comes from the include
        // table.
        sViewsWithIds = null;
    }
    /**
     * mapBindings walks the inflated tree and fills a five-element array using the include table;
     * the private constructor then casts those slots.
     */
    public IncVerticalPropBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Children share the parent's lifecycle owner, so anything they observe follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        includeSecond.setLifecycleOwner(owner);
        includeThird.setLifecycleOwner(owner);
        includeFirst.setLifecycleOwner(owner);
        includeFourth.setLifecycleOwner(owner);
    }

    /**
     * Sends a change from local field 0 to 3 to the handler for the matching child; any other
     * field index reports no change.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        switch (i) {
            case 0 :
                return onChangeModelFirst((bric.blueberry.app.binding.TextPairBinding) o, i1);
            case 1 :
                return onChangeModelSecond((bric.blueberry.app.binding.TextPairBinding) o, i1);
            case 2 :
                return onChangeModelThird((bric.blueberry.app.binding.TextPairBinding) o, i1);
            case 3 :
                return onChangeModelFourth((bric.blueberry.app.binding.TextPairBinding) o, i1);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) counts; it sets bit 0x1 and returns true so the
     * framework schedules a rebind, and any single-property id is ignored.
     */
    private boolean onChangeModelFirst(bric.blueberry.app.binding.TextPairBinding ModelFirst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the first handler, for local field 1, using bit 0x2.
     */
    private boolean onChangeModelSecond(bric.blueberry.app.binding.TextPairBinding ModelSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for local field 2, using bit 0x4.
     */
    private boolean onChangeModelThird(bric.blueberry.app.binding.TextPairBinding ModelThird, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for local field 3, using bit 0x8.
     */
    private boolean onChangeModelFourth(bric.blueberry.app.binding.TextPairBinding ModelFourth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work if any dirty bit is set here, or else if any of the four children still
     * has bindings to run; it returns on the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSecond.hasPendingBindings()) {
            return true;
        }
        if (includeThird.hasPendingBindings()) {
            return true;
        }
        if (includeFirst.hasPendingBindings()) {
            return true;
        }
        if (includeFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x10 rather than OR-ing, so any earlier child bits are replaced by the
     * invalidate-all bit; each child is invalidated too before one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        includeSecond.invalidateAll();
        includeThird.invalidateAll();
        includeFirst.invalidateAll();
        includeFourth.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): local field 0
        flag 1 (0x2L): local field 1
        flag 2 (0x4L): local field 2
        flag 3 (0x8L): local field 3
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    private IncVerticalPropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tells the parent there are four local fields, which is why onFieldChange handles indexes
        // 0 to 3, and passes the include bindings taken from slots 3, 1, 2 and 4 in that order.
        super(bindingComponent, root, 4
            , (bric.blueberry.app.binding.TextPairBinding) bindings[3]
            , (bric.blueberry.app.binding.TextPairBinding) bindings[1]
            , (bric.blueberry.app.binding.TextPairBinding) bindings[2]
            , (bric.blueberry.app.binding.TextPairBinding) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find the root while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the first frame binds all four children.
        invalidateAll();
    }

    /**
     * Has no expressions of its own, so it only clears the dirty bits and then runs each child's
     * pending bindings.
     */
    @Override
    protected void executeBindings() {
        // The reset happens under the same lock the change handlers use, so a notification racing
        // with this call either lands before the reset or sets a bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeSecond);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeThird);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeFirst);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeFourth);
    }

    private final android.widget.LinearLayout mboundView0;

}
