/*
 * Shows one Exhibit as a stats row with a title, a like count, a view count and two activation
 * states. setRoomItem stores the item, registers it as observed field 0 and marks bit 0x1.
 * Property changes on the item come back through onFieldChange and onModelChanged, which set the
 * same bit. executeBindings snapshots the flags, derives the texts and states, and writes all five
 * views whenever 0x1 or the full-invalidation bit 0x2 is set.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class StatsItemBinding extends ItemInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the delete button is found by id, in slot 6. Slots 1 to 5 come from binding tags and
     * slot 0 is the root, which gives the 7 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 6);
    }
    // views
    private final LinearLayout root;
    private final TextView likeCount;

    public StatsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StatsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; setRoomItem registers the Exhibit in slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageButton) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            );
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The like count view stays private to this class and is written only by executeBindings.
        this.likeCount = (TextView) bindings[3];
        this.likeCount.setTag(null);
        this.subtitleText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the full-invalidation bit, which makes every branch in
                // executeBindings recompute from the current item.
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
            if (BR.item == variableId) {
                setRoomItem((Exhibit) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRoomItem(@Nullable Exhibit item) {
        // Registering before storing means a later property change on this item reaches
        // onFieldChange with id 0. Passing a new item moves the listener off the previous one.
        updateRegistration(0, item);
        this.mRoomItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Exhibit roomItem = this.mRoomItem;
        int roomItemViewCount = 0;
        boolean roomItemPraised = false;
        int roomItemPraiseCount = 0;
        boolean roomItemVisible = false;
        java.lang.String roomItemTitle = null;
        boolean roomItemViewCountGt0 = false;
        boolean roomItemPraiseCountGt0 = false;
        java.lang.String viewCountText = null;
        java.lang.String likeCountText = null;
        java.lang.String roomItemLikeCountText = null;
        java.lang.String roomItemViewCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every count stays 0 and every flag false. The row then shows
                // the zero-count texts, no title, and both layouts deactivated.
                if (roomItem != null) {
                    roomItemViewCount = roomItem.getViewCount();
                    roomItemPraised = roomItem.getPraised();
                    roomItemPraiseCount = roomItem.getPraiseCount();
                    roomItemVisible = roomItem.getVisible();
                    roomItemTitle = roomItem.getTitle();
                }
                roomItemViewCountGt0 = (roomItemViewCount) > (0);
                roomItemPraiseCountGt0 = (roomItemPraiseCount) > (0);

            // 0x20/0x10: view count above zero or not; 0x8/0x4: praise count above zero or not
            if((dirtyFlags & 0x3L) != 0) {
                if(roomItemViewCountGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roomItemPraiseCountGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: a view count of 12 sets 0x20, so the subtitle becomes view_count formatted with
        // "12". A count of 0 sets 0x10, so the subtitle uses view_count0 instead; negative counts
        // take the same zero path.
        if ((dirtyFlags & 0x20L) != 0) {
                viewCountText = subtitleText.getResources().getString(R.string.view_count, java.lang.String.valueOf(roomItemViewCount));
        }
        // The like count follows the same rule with 0x8 and 0x4, using like_count and like_count0.
        if ((dirtyFlags & 0x8L) != 0) {
                likeCountText = likeCount.getResources().getString(R.string.like_count, java.lang.String.valueOf(roomItemPraiseCount));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                roomItemLikeCountText = ((roomItemPraiseCountGt0) ? (likeCountText) : (likeCount.getResources().getString(R.string.like_count0)));
                roomItemViewCountText = ((roomItemViewCountGt0) ? (viewCountText) : (subtitleText.getResources().getString(R.string.view_count0)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, roomItemTitle);
            // Praised drives the activated state of the content layout, and visible drives that of
            // the footer layout.
            BindingAdaptersKt.setActivated(this.contentLayout, roomItemPraised);
            TextViewBindingAdapter.setText(this.likeCount, roomItemLikeCountText);
            TextViewBindingAdapter.setText(this.subtitleText, roomItemViewCountText);
            BindingAdaptersKt.setActivated(this.footerLayout, roomItemVisible);
        }
    }
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the Exhibit registered in setRoomItem. A true result from onModelChanged
            // tells the library to schedule a rebind.
            case 0 :
                return onModelChanged((Exhibit) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) or a like (BR.praised, which also moves the like count)
     * marks the item dirty. Notifications for other properties return false and cause no rebind.
     */
    private boolean onModelChanged(Exhibit model, int fieldId) {
        if (fieldId == BR._all || fieldId == BR.praised) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
