/*
 * Shows one share method as an icon and a title inside a CenterBoxLayout. setShareMethod stores
 * the ShareInfo and sets bit 0x1, and invalidateAll sets 0x2. executeBindings acts on either bit
 * (mask 3), reads the title and icon resource, and applies both. No observables are registered, so
 * changes inside the same ShareInfo appear only after a new setShareMethod or invalidateAll.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.user.share.ShareInfo;
import bric.blueberry.live.widgets.CenterBoxLayout;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ShareDialogBinding extends ItemShareMethodBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null: all three views are located through the layout's binding tags, not by id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final CenterBoxLayout centerBox;
    private final TextView titleText;

    private long mDirtyFlags = -1L;

    public ShareDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void setShareMethod(ShareInfo shareMethod) {
        // Stored before the flag is set so the next pass reads the new value.
        this.mShareMethod = shareMethod;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.shareMethod);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ShareInfo shareMethod = this.mShareMethod;
        CharSequence title = null;
        int iconRes = 0;
        // 3 = 0x1|0x2. For example, right after construction the flags are 0x2, so 2 & 3 = 2 and
        // both views bind.
        long dirtyFlagsAny = dirtyFlags & 3L;
        // With no share method, title stays null and iconRes stays 0, and those defaults are still
        // applied below.
        if (dirtyFlagsAny != 0L && shareMethod != null) {
            title = shareMethod.getTitle();
            iconRes = shareMethod.getIconRes();
        }
        if (dirtyFlagsAny != 0L) {
            BindingAdaptersKt.loadImageResId(this.icon, iconRes);
            TextViewBindingAdapter.setText(this.titleText, title);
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
            // Assigned, not ORed: 0x2 alone is enough to pass mask 3.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ShareDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the icon held by the parent. Slot 0, the root box, and slot 2, the title, stay
        // in this class.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
        );
        this.icon.setTag(null);
        this.centerBox = (CenterBoxLayout) bindings[0];
        this.centerBox.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
