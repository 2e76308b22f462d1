/*
 * Binds one CallEntryState to a list item showing a cover image, a title and a subtitle, with a
 * root that carries the background, activated state and visibility. setItem stores the item and
 * marks it dirty, and the item's observable hidden flag is watched in local field slot 0.
 * executeBindings reads the item on the next pass and pushes its values into the views. Dirty bits
 * decide how much is redone: 0x1 for the hidden flag, 0x2 for a new item and 0x4 for a full
 * invalidate.
 */
package bric.blueberry.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.lives.bucky.CallEntryState;

import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class LiveRoomItemBinding extends ExhibitItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LiveRoomItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id map: the root is at 0, and every view comes from its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveRoomItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the item's hidden ObservableBoolean.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit; both masks in executeBindings, 0x6 and 0x7, include
            // it, so every view is rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableBoolean reports its change with BR._all, which sets bit 0x1 and returns true so a
     * rebind is scheduled; any other field id is ignored.
     */
    private boolean onChangeItemFlag(ObservableBoolean itemFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 so the next pass rereads every item property, and notifies listeners of BR.item
     * before queueing the rebind.
     */
    @Override
    public void setItem(@Nullable CallEntryState item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CallEntryState item = this.item;
        Drawable cover = null;
        CharSequence title = null;
        Drawable backgroundDrawable = null;
        CharSequence subtitle = null;
        boolean titleHidden = false;
        boolean activated = false;
        boolean hidden = false;
        // 0x1: hidden flag changed, 0x2: item changed
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for every dirty case, so a new item's hidden flag replaces the old one in
            // slot 0; a null item or a null flag unregisters the slot and counts as not hidden.
            ObservableBoolean itemFlag = item != null ? item.getHidden() : null;
            updateRegistration(0, itemFlag);
            hidden = itemFlag != null ? itemFlag.get() : false;

            // The other properties are read only when the item changed or everything was
            // invalidated. For example, if only the hidden flag toggles, dirtyFlags is 0x1, 0x1 &
            // 0x6 is 0, and only the root's visibility is reapplied.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean titleShown = false;
                if (item != null) {
                    subtitle = item.getSubtitle();
                    cover = item.getCover();
                    backgroundDrawable = item.getBackground();
                    activated = item.isActivated();
                    title = item.getTitle();
                    titleShown = item.isTitleShown();
                }

                // With a null item, titleShown stays false, so the title is hidden.
                titleHidden = !titleShown;
            }
        }
        // This uses the same mask as the read above, so the null defaults are never pushed into
        // the views on a flag-only change.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, cover);
            TextViewBindingAdapter.setText(this.titleText, title);
            BindingAdaptersKt.setHidden(this.titleText, titleHidden);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            ViewBindingAdapter.setBackground(this.rootLayout, backgroundDrawable);
            BindingAdaptersKt.setActivated(this.rootLayout, activated);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The root's hidden state follows the flag on every pass.
            BindingAdaptersKt.setHidden(this.rootLayout, hidden);
        }
    }
}
