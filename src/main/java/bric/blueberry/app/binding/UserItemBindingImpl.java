/*
 * Binds a rank row from three variables, item, title and position. Each variable has its own dirty
 * bit, and one more bit stands for invalidate all. Setters store the value, set their bit under
 * the lock and request a rebind. executeBindings takes and clears the bits in one locked step,
 * then updates only the views whose own bit, or the invalidate-all bit, was set.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Rank;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui2.LiveViewsKt;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

/**
 * Binds item_rank_list: the position, the user's avatar, name and badges, and the title as the
 * score. A rank is shown as the row's user.
 */
public class UserItemBindingImpl extends RankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the arrow is found by id, at slot 6. Slots 1 to 5 are found by their tags, and the
        // root is slot 0.
        sViewsWithIds.put(R.id.arrow, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): title
        flag 2 (0x4L): position
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    public UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (bric.blueberry.live.widgets.UserBadgesView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // The five bound views were found by their tags, so those tags are cleared now that the
        // views are mapped. The arrow has no such tag to clear.
        this.icon.setTag(null);
        this.badges.setTag(null);
        this.rankText.setTag(null);
        this.nameText.setTag(null);
        this.scoreText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone is enough, because every block in executeBindings also tests it, so all
            // views refresh on the next pass.
            mDirtyFlags = 0x8L;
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
    public void setItem(@Nullable User item) {
        this.item = item;
        synchronized(this) {
            // OR keeps bits already set, so a title set earlier but not yet bound still rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // Unlike item and title, position announces no property change.
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setRank(@Nullable Rank rank) {
        // setItem accepts the Rank as a User and sets bit 0x1. If a rank and then an item are set,
        // only the later one is kept.
        setItem(rank);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A setter called after this step sets
            // its bit again, and its rebind request runs another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User item = this.item;
        CharSequence title = this.title;
        int position = this.position;
        String itemName = null;
        String itemAvatarUrl = null;

        // 0x9 means item or invalidate all. For example, after setTitle alone the flags are 0x2,
        // so these blocks are skipped and only the score text changes.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null item, the name and avatar URL stay null. The name text is then set to
            // null, and the image and badges are bound with null.
            if (item != null) {
                itemName = item.getName();
                itemAvatarUrl = item.getAvatarUrl();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdaptersKt.loadImage(this.icon, itemAvatarUrl, null);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            LiveViewsKt.bindBadge(this.badges, item, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // position is shown as given, with no offset added; for example, 3 becomes "3".
            TextViewBindingAdapter.setText(this.rankText, String.valueOf(position));
        }
    }
}
