/*
 * Connects the room's bottom-bar layout to LiveToolbarBinding by finding its views once, in the
 * constructor, and after that keeping only a dirty flag. The constructor maps the views into an
 * array, passes five of them to the base class, stores this binding on the root and marks
 * everything dirty. With no variables, a later rebind only clears that flag.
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
 * Binds inc_room_bottom_actions: the room's bottom action bar. There are no variables.
 */
public class LiveToolbarBindingImpl extends LiveToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.direct_msg goes
        // to slot 2, which the constructor passes on as directMsg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.public_msg, 1);
        sViewsWithIds.put(R.id.direct_msg, 2);
        sViewsWithIds.put(R.id.mic, 3);
        sViewsWithIds.put(R.id.gift, 4);
        sViewsWithIds.put(R.id.up_to_live, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LiveToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0, found by its tag, and the five id-mapped views at 1 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root was found by, once it has been mapped. setRootTag then stores
        // this binding on the root view, so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
