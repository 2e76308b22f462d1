/*
 * Provides a concrete PermFinishedBinding that binds one variable, text, into a private title
 * TextView. setText stores the value, sets bit 0x1, notifies BR.text and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, and writes text to the title
 * view when any bit of 0x3 is set. The Button with id next is handed to the superclass, while the
 * root LinearLayout and the title view are kept here.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;

public class NextButtonBinding extends PermFinishedBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the Button has an id; the root (slot 0) and the title view (slot 1) are found by
        // mapBindings without one.
        sViewsWithIds.put(R.id.next, 2);
    }

    private final android.widget.LinearLayout rootLayout;

    private final android.widget.TextView titleView;

    /**
     * -1 sets every bit, so the first executeBindings passes the 0x3 check even if setText was
     * never called.
     */
    private long dirtyFlags = -1;

    public NextButtonBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the title view and the next Button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            // Bit 0x2 marks a full refresh and lies inside the 0x3 mask. For example, flags of 2
            // give 2 & 3 = 2, which is not 0, so the title is rewritten with the current text.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private NextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setText(java.lang.CharSequence text) {
        // The field is written before the flag is set, so a bind triggered by this call reads the
        // new value.
        this.text = text;
        synchronized(this) {
            // Bit 0x1 records that text changed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A setText that runs during binding
            // then sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence text = this.text;

        // Either bit 0x1 (text set) or bit 0x2 (invalidateAll) is enough to push text into the
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

}
