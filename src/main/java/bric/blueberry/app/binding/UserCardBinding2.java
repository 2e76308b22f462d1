/*
 * Provides a concrete LiveUserBinding for a user card that includes four inc_item_opt_ic bindings
 * (mute, kickOut, setAdmin, downLive) and binds one variable, live. setLive stores the LiveUserVM,
 * sets bit 0x20 and requests a rebind. executeBindings then gives the four OptionItems from live
 * to the included bindings when 0x60 is set. When 0x68 is set, it reads live.isAdmin, observes it
 * as field 3 and passes its negation to setHidden for the container. invalidateAll,
 * setLifecycleOwner and hasPendingBindings each cover the four included bindings as well as this
 * one.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.BR;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class UserCardBinding2 extends LiveUserBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 16 is the size of the bindings array. Slot 1, a LinearLayout with no id here, hosts four
        // inc_item_opt_ic includes in slots 2–5, which mapBindings fills with bindings instead of
        // views.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(1
            , new String[]{"inc_item_opt_ic", "inc_item_opt_ic", "inc_item_opt_ic", "inc_item_opt_ic"}
            , new int[]{2, 3, 4, 5}
            , new int[]{bric.blueberry.app.R.layout.inc_item_opt_ic,
                bric.blueberry.app.R.layout.inc_item_opt_ic,
                bric.blueberry.app.R.layout.inc_item_opt_ic,
                bric.blueberry.app.R.layout.inc_item_opt_ic});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        // View ids take slots 6–15, after the root (0), the include host (1) and the four includes
        // (2–5).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(bric.blueberry.app.R.id.background, 6);
        sViewsWithIds.put(bric.blueberry.app.R.id.avatar, 7);
        sViewsWithIds.put(bric.blueberry.app.R.id.name, 8);
        sViewsWithIds.put(bric.blueberry.app.R.id.badges, 9);
        sViewsWithIds.put(bric.blueberry.app.R.id.user_id, 10);
        sViewsWithIds.put(bric.blueberry.app.R.id.relation_divider, 11);
        sViewsWithIds.put(bric.blueberry.app.R.id.relation_panel, 12);
        sViewsWithIds.put(bric.blueberry.app.R.id.give, 13);
        sViewsWithIds.put(bric.blueberry.app.R.id.follow, 14);
        sViewsWithIds.put(bric.blueberry.app.R.id.direct_msg, 15);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bits 0x1–0x10 belong to local fields 0–4, 0x20 to live and 0x40 to invalidateAll. -1 sets
     * all of them, so the first pass runs every block.
     */
    private long dirtyFlags = -1;

    public UserCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 16 slots, matching the IncludedLayouts size above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded to each included binding, so they share this binding's
        // owner.
        this.mute.setLifecycleOwner(lifecycleOwner);
        this.kickOut.setLifecycleOwner(lifecycleOwner);
        this.setAdmin.setLifecycleOwner(lifecycleOwner);
        this.downLive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while any option row is pending, not only while its own flags
        // are set.
        if (mute.hasPendingBindings()) {
            return true;
        }
        if (kickOut.hasPendingBindings()) {
            return true;
        }
        if (setAdmin.hasPendingBindings()) {
            return true;
        }
        if (downLive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, which lies inside both 0x60 and 0x68. The next executeBindings therefore
            // reruns both blocks: for example, 0x40 & 0x68 = 0x40, which is not 0.
            dirtyFlags = 64;
        }
        // The included bindings are invalidated as well, so their rows rebind along with the card.
        mute.invalidateAll();
        kickOut.invalidateAll();
        setAdmin.invalidateAll();
        downLive.invalidateAll();
        requestRebind();
    }

    private UserCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, ids 0–4, are dispatched in onFieldChange. Slots 2–5 are cast to
        // AvatarTextBinding for the includes, and slot 1 is the LinearLayout that hosts them.
        super(bindingComponent, root, 5
                , (bric.blueberry.live.widgets.PhotoFrameImageView) bindings[7]
                , (android.view.View) bindings[6]
                , (bric.blueberry.live.widgets.UserBadgesView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.Button) bindings[15]
                , (bric.blueberry.app.binding.AvatarTextBinding) bindings[2]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[13]
                , (bric.blueberry.app.binding.AvatarTextBinding) bindings[4]
                , (bric.blueberry.app.binding.AvatarTextBinding) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (bric.blueberry.app.binding.AvatarTextBinding) bindings[5]
                , (android.widget.TextView) bindings[10]
        );
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1, 2 and 4 expect an AvatarTextBinding and id 3 an ObservableBoolean. Any other
        // id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((bric.blueberry.app.binding.AvatarTextBinding) object, fieldId);
            case 1 :
                return onChangeGive((bric.blueberry.app.binding.AvatarTextBinding) object, fieldId);
            case 2 :
                return onChangeFollow((bric.blueberry.app.binding.AvatarTextBinding) object, fieldId);
            case 3 :
                return onChangeRelation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBadges((bric.blueberry.app.binding.AvatarTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(bric.blueberry.app.binding.AvatarTextBinding UserInfo, int fieldId) {
        // Only a whole-object change (BR._all) marks the card dirty. A notice for a single
        // property of the included binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bits 0x1, 0x2, 0x4 and 0x10 lie outside both masks tested in executeBindings.
                // The pass they trigger only runs executeBindingsOn for the included bindings.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGive(bric.blueberry.app.binding.AvatarTextBinding Give, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFollow(bric.blueberry.app.binding.AvatarTextBinding Follow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRelation(androidx.databinding.ObservableBoolean Relation, int fieldId) {
        // ObservableBoolean reports its changes as BR._all, so a set on live.isAdmin reaches this
        // branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x8 lies inside mask 0x68, so the next pass rereads isAdmin and updates the
                // container.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadges(bric.blueberry.app.binding.AvatarTextBinding Badges, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLive(bric.blueberry.live.ui.lives.views.LiveUserFragment.LiveUserVM live) {
        // The field is written before the flag, so the rebind requested below reads the new model.
        this.live = live;
        synchronized(this) {
            // 0x20 lies in both masks, so a new live value refreshes the option models and the
            // admin state.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.live);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and zeroed under the lock; a change made during this pass
            // sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean liveIsAdmin = null;
        boolean isAdminGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveIsAdminGet = false;
        bric.blueberry.live.ui.lives.views.LiveUserFragment.LiveUserVM live = this.live;
        bric.blueberry.live.ui2.OptionItem liveSetAdmin = null;
        bric.blueberry.live.ui2.OptionItem liveMute = null;
        bric.blueberry.live.ui2.OptionItem liveKickOut = null;
        bric.blueberry.live.ui2.OptionItem androidxDatabindingViewDataBindingSafeUnboxLiveDownLive = null;

        // 0x60 matches either a new live value (0x20) or a full invalidate (0x40).
        if ((dirtyFlags & 0x60L) != 0) {



                // When live is null, all four items stay null and each included binding receives a
                // null model.
                if (live != null) {
                    // read live.mute
                    liveMute = live.getMute();
                    // read live.downLive
                    androidxDatabindingViewDataBindingSafeUnboxLiveDownLive = live.getDownLive();
                    // read live.kickOut
                    liveKickOut = live.getKickOut();
                    // read live.setAdmin
                    liveSetAdmin = live.getSetAdmin();
                }
        }
        // 0x68 adds the isAdmin change bit (0x8) to the two bits above.
        if ((dirtyFlags & 0x68L) != 0) {



                if (live != null) {
                    // read live.isAdmin
                    liveIsAdmin = live.getIsAdmin();
                }
                // Observation moves to the current isAdmin object, or is dropped when it is null,
                // so later changes arrive as field 3.
                updateRegistration(3, liveIsAdmin);


                if (liveIsAdmin != null) {
                    // read live.isAdmin.get()
                    isAdminGetValue = liveIsAdmin.get();
                }


                // read !live.isAdmin.get()
                androidxDatabindingViewDataBindingSafeUnboxLiveIsAdminGet = !isAdminGetValue;
        }
        // View writes follow all reads, so each view is updated from the same snapshot of live.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdaptersKt.setHidden(this.container, androidxDatabindingViewDataBindingSafeUnboxLiveIsAdminGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Each included binding gets its own OptionItem from live.
            this.mute.setModel(liveMute);
            this.setAdmin.setModel(liveSetAdmin);
            this.kickOut.setModel(liveKickOut);
            this.downLive.setModel(androidxDatabindingViewDataBindingSafeUnboxLiveDownLive);
        }
        // Runs regardless of flags, so pending work in the included bindings is flushed in the
        // same pass as the card.
        executeBindingsOn(this.mute);
        executeBindingsOn(this.kickOut);
        executeBindingsOn(this.setAdmin);
        executeBindingsOn(this.downLive);
    }

}
