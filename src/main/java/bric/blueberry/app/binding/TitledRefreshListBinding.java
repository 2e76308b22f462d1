/*
 * Binds a layout with a summary text above a swipe-refresh list. setShareText stores a
 * CharSequence and marks bit 0x1, and executeBindings copies it into the summary view whenever
 * that bit or the full-invalidation bit 0x2 is set. The refresher and list are located by id and
 * handed, with the summary view, to LayoutShareDetailBinding.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.widgets.loadingstate.SwipeRefreshLoadingStateLayout;

public class TitledRefreshListBinding extends LayoutShareDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slot 1 the tagged summary view, so the ids start at 2; mapBindings
     * gets 4 slots in total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresher, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    private final LinearLayout root;

    public TitledRefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitledRefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLoadingStateLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The summary view is the only child with a binding tag, so it is the only child whose tag
        // is cleared.
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.shareText == variableId) {
                // The value must be a CharSequence or the cast throws. Any id other than
                // BR.shareText leaves the text unchanged and returns false.
                setShareText((java.lang.CharSequence) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShareText(@Nullable java.lang.CharSequence shareText) {
        this.mShareText = shareText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the shareText property are told before the rebind is scheduled. The view
        // itself updates only when executeBindings runs.
        notifyPropertyChanged(BR.shareText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence shareText = this.mShareText;
        // Both setShareText (0x1) and invalidateAll (0x2) reach this branch. The first pass after
        // construction therefore writes the text even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, shareText);
        }
    }
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
