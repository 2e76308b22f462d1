/*
 * Binds the beauty options layout (four seek bars, a list and a title) to a VRoomOptsBinding, with
 * no data expressions. The public constructor has mapBindings gather seven views into an array.
 * The private constructor hands those views to the superclass and tags the root. Its invalidateAll
 * call then schedules the first executeBindings, which only clears the dirty flags.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public class BeautyOptsBindingImpl extends VRoomOptsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is reserved for
        // the root LinearLayout, so the id slots start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.beauty_white, 3);
        sViewsWithIds.put(R.id.beauty_skin, 4);
        sViewsWithIds.put(R.id.beauty_redness, 5);
        sViewsWithIds.put(R.id.beauty_contrast, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single
     * full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public BeautyOptsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BeautyOptsBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Zero local fields, because nothing observable is bound. The casts follow the id map:
        // beauty_contrast was put at 6, so bindings[6] is the contrast seek bar, and so on down to
        // the title at 1.
        super(bindingComponent, root, 0
                // contrast
                , (AppCompatSeekBar) bindings[6]
                // redness
                , (AppCompatSeekBar) bindings[5]
                // skin
                , (AppCompatSeekBar) bindings[4]
                // white
                , (AppCompatSeekBar) bindings[3]
                // list
                , (RecyclerView) bindings[2]
                // title
                , (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view, now that the view is held
        // in a field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole layout dirty and asks for a rebind; with no bound values, the later
            // pass has nothing to apply beyond clearing the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only while some flag is set, that is from construction or
            // invalidateAll until executeBindings clears it.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
