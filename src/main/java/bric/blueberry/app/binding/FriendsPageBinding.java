/*
 * Binds the friends tab layout, which has views but no bound expressions. The constructor locates
 * nine views, hands eight of them to the parent and keeps the root CoordinatorLayout for itself.
 * The dirty flag only tracks whether a pass is pending, and executeBindings just clears it.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FriendsPageBinding extends LayoutTabImBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slot indices 1 to 8 are for views found by id; slot 0 is the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.appbar, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.toolbar_title, 3);
        VIEWS_WITH_IDS.put(R.id.friendsButton, 4);
        VIEWS_WITH_IDS.put(R.id.clearMessage, 5);
        VIEWS_WITH_IDS.put(R.id.searchButton, 6);
        VIEWS_WITH_IDS.put(R.id.refresher, 7);
        VIEWS_WITH_IDS.put(R.id.list, 8);
    }

    private final CoordinatorLayout coordinator;

    /**
     * Starts at -1 and is replaced by 1 in the constructor's invalidateAll. Any nonzero value
     * means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public FriendsPageBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: 0 for the root and 1 to 8 for the ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to update, so the pass only clears the pending state.
        synchronized (this) {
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
        // No observables are registered (local field count 0), so no change ever marks this
        // binding dirty.
        return false;
    }

    private FriendsPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order follows the parent's parameters, not the slot numbers; slot 5 comes before
        // slot 4, for example. Each cast must match the view type at that slot or construction
        // throws ClassCastException.
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[1]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[4]
                , (RecyclerView) bindings[8]
                , (SwipeRefreshLoadingStateLayout) bindings[7]
                , (Button) bindings[6]
                , (Toolbar) bindings[2]
                , (TextView) bindings[3]
        );
        // Slot 0 holds the root CoordinatorLayout. Its tag is cleared and the binding is then
        // attached to the root view.
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
