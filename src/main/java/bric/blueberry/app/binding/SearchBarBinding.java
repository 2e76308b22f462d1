/*
 * Shows a search bar title in a text view. setTitle stores the CharSequence in mTitle, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then copies the title into the internal text
 * view. invalidateAll uses bit 0x2, so the text is rewritten after a title change and after a full
 * invalidation. Dirty bits are read and cleared under the object lock, so a title set while a pass
 * runs is not lost.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;

public class SearchBarBinding extends MixUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the search button is found by id (slot 2). Slots 0 and 1 come from tagged views, so
        // the array has 3 entries.
        VIEWS_WITH_IDS.put(R.id.search_go_btn, 2);
    }
    /**
     * The value -1 counts as pending until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final TextView textView;

    public SearchBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
    , (LinearLayout) bindings[0]
    , (LinearLayout) bindings[2]
    );
        this.left.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full invalidation has its own bit (0x2), separate from the title bit (0x1).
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
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        // The value is stored before the bit is set, so any pass that sees the bit also sees the
        // new title.
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear happen under the lock. A setTitle arriving mid-pass sets its bit
            // again and triggers another pass instead of being erased.
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence title = this.mTitle;
        // 0x3 covers the title bit and the full-invalidation bit. For example, flags 0x1 or 0x2
        // both rewrite the text, and 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
