/*
 * Binds a user card row from an AnchorCard. setUser stores the card and marks bit 0x1, and each
 * pass hides the right icon unless the card reports a room. Avatar, title, badges, tags,
 * description and the barrier are only located by id and passed to MiscItemBinding; this class
 * writes no data into them.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.AnchorCard;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.UserBadgesView;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserCardBinding extends MiscItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id slots run from 2 to 7 because slot 0 is the root and slot 1 the tagged right icon.
     * mapBindings gets 8 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.badges, 4);
        sViewsWithIds.put(R.id.tags, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.right, 7);
    }
    // views
    private final ConstraintLayout root;

    public UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The right icon, bindings[1], goes to the parent's rightIcon parameter, between
        // description and barrier. The argument order must match MiscItemBinding's constructor.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (UserBadgesView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (Barrier) bindings[7]
            , (TagCloudLayout) bindings[5]
            , (TextView) bindings[3]
            );
        this.rightIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidation bit. executeBindings treats it like a new user because both
                // fall under the 0x3 mask.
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
            if (BR.user == variableId) {
                // Only BR.user is accepted; a value that is not an AnchorCard throws
                // ClassCastException.
                setUser((AnchorCard) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable AnchorCard user) {
        this.user = user;
        synchronized(this) {
            // setUser does not observe the card. Later changes inside it are not shown until
            // setUser or invalidateAll is called again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean hasRoomNotUserHasRoom = false;
        boolean userHasRoom = false;
        AnchorCard user = this.user;

        // Example: a card whose hasRoom is true gives false, so the icon is shown. A card without
        // a room, or a null user, gives true and hides it.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.hasRoom()
                    userHasRoom = user.hasRoom();
                }
                // read !user.hasRoom()
                hasRoomNotUserHasRoom = !userHasRoom;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setGone(this.rightIcon, hasRoomNotUserHasRoom);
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
