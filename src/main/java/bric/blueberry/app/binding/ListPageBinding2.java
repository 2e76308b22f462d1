/*
 * Binds the mic queue layout, a title, refresher and list under a LinearLayout root, with no bound
 * expressions. Four slots are mapped. Three go to the parent in reverse slot order, and the root
 * is kept here.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public class ListPageBinding2 extends LayoutMicQueueBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 1 to 3 are found by id; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title, 1);
        VIEWS_WITH_IDS.put(R.id.refresher, 2);
        VIEWS_WITH_IDS.put(R.id.list, 3);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so a pass is pending from the outset; the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ListPageBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        // Clearing is the whole pass, since no view takes a bound value.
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
        // Nothing is observed, so this always reports no change.
        return false;
    }

    private ListPageBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives slots 3, 2 and 1 in that order: list, refresher, title.
        super(bindingComponent, view, 0
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLoadingStateLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
