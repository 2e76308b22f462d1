/*
 * Fills a share panel from an InviteOverview and routes clicks from four share buttons to one
 * listener. setShareItem and setClickListener store a value, set bit 0x1 or 0x2 and request a
 * rebind, and invalidateAll sets 0x4. executeBindings snapshots and clears those bits. When 0x1 or
 * 0x4 is set it writes the item's amount into titleText and its count into linkText. When 0x2 or
 * 0x4 is set it attaches the listener to the wechat, qq, weibo and copy buttons.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.share.InviteOverview;

public class SharePanelBinding extends ShareOverviewBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six id-only views fill slots 7 to 12 of the thirteen-slot array. Slots 1 to 6 are the
        // tagged texts and buttons, and slot 0 is the NestedScrollView root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_panel, 7);
        sViewsWithIds.put(R.id.detail_panel, 8);
        sViewsWithIds.put(R.id.rules, 9);
        sViewsWithIds.put(R.id.divider_l, 10);
        sViewsWithIds.put(R.id.divider_r, 11);
        sViewsWithIds.put(R.id.instruction, 12);
    }
    // views
    @NonNull
    private final NestedScrollView scrollRoot;

        // long field to indicate which bindings are dirty
    private long mDirtyFlags = -1L;

    public SharePanelBinding(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                sIncludes, sViewsWithIds));
    }
    private SharePanelBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observable slots, so a changed amount or count inside the same InviteOverview is not
        // shown until setShareItem is called again.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                );
        // Each tagged view has its layout tag cleared now that mapBindings has located it.
        this.titleText.setTag(null);
        this.linkText.setTag(null);
        this.wechatButton.setTag(null);
        this.qqButton.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.weiboButton.setTag(null);
        this.copyButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used later (0x5 and 0x6), so the first pass sets both texts
                // and all four listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setShareItem(@Nullable InviteOverview ShareItem) {
        this.mShareItem = ShareItem;
        synchronized(this) {
            // Only bit 0x1 is set, so a new item rewrites the two texts and leaves the button
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareItem);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding see the listener change under BR.listener.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered no observable slots, so no field change
        // can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under the lock, so a setter running during this pass
            // queues another pass instead of being lost.
            mDirtyFlags = 0;
        }
        bric.blueberry.live.ui.user.share.InviteOverview shareItem = mShareItem;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String shareItemGetTitle = null;
        java.lang.String shareItemGetLink = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null item leaves both strings null, which clears titleText and linkText below.
            if (shareItem != null) {
                // read shareItem.amount
                shareItemGetTitle = shareItem.getAmount();
                // read shareItem.count
                shareItemGetLink = shareItem.getCount();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, shareItemGetTitle);
            TextViewBindingAdapter.setText(this.linkText, shareItemGetLink);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // One listener serves all four buttons and receives the clicked view to tell them
            // apart; a null listener clears all four.
            this.wechatButton.setOnClickListener(clickListener);
            this.qqButton.setOnClickListener(clickListener);
            this.weiboButton.setOnClickListener(clickListener);
            this.copyButton.setOnClickListener(clickListener);
        }
    }
}
