/*
 * Fills the item_exhibit_video views from a user, an exhibit and two call-entry states, and
 * records what must be redrawn in the bit mask mDirtyFlags. Each setter stores its value, sets its
 * bit and requests a rebind. Observed objects (the exhibit and the ObservableBoolean inside each
 * state) set their bits through onFieldChange. executeBindings takes and clears the mask under the
 * lock, recomputes only the groups whose bits are set, then runs the two included action bindings.
 * The top and bottom spaces are shown unless both the live and the chat state are active.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui2.LiveViewsKt;
import bric.blueberry.live.ui.lives.bucky.CallEntryState;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.MaskImageView;
import bric.blueberry.live.widgets.TagCloudLayout;
import bric.blueberry.live.widgets.UserBadgesView;

import com.google.android.exoplayer2.ui.PlayerView;

import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ItemExhibitVideoBindingImpl extends ItemExhibitVideoBinding {
    @Nullable
    private static final IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are twenty-two binding slots. The view in slot 8 hosts two inclusions of
        // inc_v_info_action, placed in slots 11 and 12, which become infoAction and followAction.
        includes = new IncludedLayouts(22);
        includes.setIncludes(8
            , new String[] {"inc_v_info_action", "inc_v_info_action"}
            , new int[] {11, 12}
            , new int[] {R.layout.inc_v_info_action, R.layout.inc_v_info_action});
        // Views without a binding tag are found by id and placed in slots 13 to 21. The
        // constructor casts each slot to a fixed view type, so these numbers and the casts must
        // match.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.video_plaer, 13);
        viewIds.put(R.id.preview, 14);
        viewIds.put(R.id.content, 15);
        viewIds.put(R.id.back_button, 16);
        viewIds.put(R.id.tags, 17);
        viewIds.put(R.id.relation, 18);
        viewIds.put(R.id.more, 19);
        viewIds.put(R.id.view, 20);
        viewIds.put(R.id.im, 21);
    }

    /**
     * Bit map: 0x1 and 0x4 are the included bindings, 0x2 the exhibit, 0x8 the chat
     * ObservableBoolean, 0x10 the live ObservableBoolean, 0x20 the live state, 0x40 the user, 0x80
     * the chat state, 0x100 a full rebind, 0x200 "read chat" and 0x400 "live inactive". The mask
     * starts at -1L, and the constructor's invalidateAll then sets it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public ItemExhibitVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 22-entry array using includes and viewIds, before the
        // private constructor casts the entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewIds));
    }

    private ItemExhibitVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the observed-field count, which covers local ids 0 to 4 as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[16]
            , (UserBadgesView) bindings[3]
            , (ExhibitItemBinding2) bindings[11]
            , (ExhibitItemBinding2) bindings[12]
            , (ConstraintLayout) bindings[15]
            , (CenterBoxLayout) bindings[21]
            , (CheckedTextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageButton) bindings[19]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[0]
            , (MaskImageView) bindings[14]
            , (ImageButton) bindings[18]
            , (Space) bindings[9]
            , (Space) bindings[10]
            , (TagCloudLayout) bindings[17]
            , (TextView) bindings[7]
            , (PlayerView) bindings[13]
            , (CheckedTextView) bindings[20]
            , (TextView) bindings[6]
        );
        // Clears the tags that the layout placed on bound views for lookup, now that the views are
        // held in fields.
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.badges.setTag(null);
        this.followCheck.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        this.videoFrame.setTag(null);
        this.spaceTop.setTag(null);
        this.spaceBottom.setTag(null);
        this.viewCountView.setTag(null);
        this.likeCountView.setTag(null);
        // Tags the root with this binding, then forces a first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x100 alone makes every group in executeBindings run, because each test mask
                // includes it.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so they also rebind fully when
        // executeBindingsOn runs them.
        infoAction.invalidateAll();
        followAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0l) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for the whole item.
        if (infoAction.hasPendingBindings()) {
            return true;
        }
        if (followAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Each handler sets the bit
        // for its slot, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onInclusionChanged((ExhibitItemBinding2) object, fieldId);
            case 1 :
                return onInfoChanged((Exhibit) object, fieldId);
            case 2 :
                return onActionChanged((ExhibitItemBinding2) object, fieldId);
            case 3 :
                return onStateChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onFollowChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0l;
        }
        CallEntryState liveState = mLiveState;
        User userInfo = mUserInfo;
        Exhibit exhibitInfo = mExhibitInfo;
        CallEntryState chatState = mChatState;

        boolean liveInactive;
        // 0x1b8 covers a full rebind, both state objects and both inner ObservableBooleans; any of
        // these can change the spaces.
        if ((dirtyFlags & 0x1b8l) != 0) {
            ObservableBoolean liveStateState;
            if (liveState != null) {
                liveStateState = liveState.getState();
            } else {
                liveStateState = null;
            }
            // Observes the live ObservableBoolean as local field 4, so toggling it sets 0x10
            // through onFollowChanged. Passing null drops the previous registration.
            updateRegistration(4, liveStateState);
            // A missing state or inner value counts as inactive: a null liveState gives
            // liveInactive true.
            liveInactive = !(liveStateState != null ? liveStateState.get() : false);
            if ((dirtyFlags & 0x1b8l) != 0) {
                // The chat state is only read while the live state is active
                if (liveInactive) {
                    // With the live state inactive, 0x200 stays clear, so the chat block below is
                    // skipped.
                    dirtyFlags |= 0x400l;
                } else {
                    // 0x200 tells the chat block below to read and observe the chat state.
                    dirtyFlags |= 0x200l;
                }
            }
        } else {
            liveInactive = false;
        }

        String userInfoName;
        String userInfoAvatarUrl;
        // Name and avatar URL are read only when the user or a full rebind is dirty; a null user
        // gives null for both.
        if (((dirtyFlags & 0x140l) != 0) && (userInfo != null)) {
            userInfoName = userInfo.getName();
            userInfoAvatarUrl = userInfo.getAvatarUrl();
        } else {
            userInfoAvatarUrl = null;
            userInfoName = null;
        }

        String exhibitInfoTitle;
        boolean exhibitInfoPraised;
        String exhibitInfoPraisesString;
        String exhibitInfoViewCountString;
        if ((dirtyFlags & 0x102l) != 0) {
            int exhibitInfoPraises;
            int exhibitInfoViewCount;
            // A null exhibit gives a null title, false for praised, and counts of 0, so both count
            // views show "0".
            if (exhibitInfo != null) {
                exhibitInfoPraised = exhibitInfo.isPraised();
                exhibitInfoPraises = exhibitInfo.getPraises();
                exhibitInfoViewCount = exhibitInfo.getViewCount();
                exhibitInfoTitle = exhibitInfo.getTitle();
            } else {
                exhibitInfoTitle = null;
                exhibitInfoPraised = false;
                exhibitInfoPraises = 0;
                exhibitInfoViewCount = 0;
            }
            // Counts become text through String.valueOf with no grouping; for example, 1200
            // praises shows as "1200".
            exhibitInfoPraisesString = String.valueOf(exhibitInfoPraises);
            exhibitInfoViewCountString = String.valueOf(exhibitInfoViewCount);
        } else {
            exhibitInfoPraisesString = null;
            exhibitInfoTitle = null;
            exhibitInfoViewCountString = null;
            exhibitInfoPraised = false;
        }

        boolean chatInactive;
        // This block is reached only while the live state is active, so only then is the chat
        // ObservableBoolean observed as local field 3.
        if ((dirtyFlags & 0x200l) != 0) {
            ObservableBoolean chatStateState;
            if (chatState != null) {
                chatStateState = chatState.getState();
            } else {
                chatStateState = null;
            }
            updateRegistration(3, chatStateState);
            // As with the live state, a null state or value counts as inactive.
            chatInactive = !(chatStateState != null ? chatStateState.get() : false);
        } else {
            chatInactive = false;
        }

        boolean spacesShown;
        if ((dirtyFlags & 0x1b8l) != 0) {
            // The spaces show when either state is inactive. Live false shows them without reading
            // chat, live true with chat true hides them, and live true with chat false shows them.
            spacesShown = liveInactive ? true : chatInactive;
        } else {
            spacesShown = false;
        }

        if ((dirtyFlags & 0x140l) != 0) {
            // The avatar is loaded with the placeholder flag true. The badges are bound from the
            // whole user object, which may be null.
            BindingAdaptersKt.loadImageWithPlaceholder(this.avatar, userInfoAvatarUrl, Boolean.valueOf(true), null);
            LiveViewsKt.bindBadge(this.badges, userInfo, null);
            TextViewBindingAdapter.setText(this.nameView, userInfoName);
        }
        if ((dirtyFlags & 0x120l) != 0) {
            // infoAction gets the live state and followAction the chat state, each only when its
            // own bit or a full rebind is set.
            infoAction.setItem(liveState);
        }
        if ((dirtyFlags & 0x180l) != 0) {
            followAction.setItem(chatState);
        }
        if ((dirtyFlags & 0x102l) != 0) {
            // followCheck shows the exhibit's praised flag.
            this.followCheck.setChecked(exhibitInfoPraised);
            TextViewBindingAdapter.setText(this.titleView, exhibitInfoTitle);
            TextViewBindingAdapter.setText(this.viewCountView, exhibitInfoViewCountString);
            TextViewBindingAdapter.setText(this.likeCountView, exhibitInfoPraisesString);
        }
        if ((dirtyFlags & 0x1b8l) != 0) {
            // Both spaces always get the same visibility.
            BindingAdaptersKt.setVisible(this.spaceTop, spacesShown);
            BindingAdaptersKt.setVisible(this.spaceBottom, spacesShown);
        }
        // The included bindings run last, after their items were set above, so they bind with the
        // new states in this same pass.
        ViewDataBinding.executeBindingsOn(infoAction);
        ViewDataBinding.executeBindingsOn(followAction);
    }

    @Override
    public void setLiveState(@Nullable CallEntryState LiveState) {
        // Sets bit 0x20. The state object itself is not observed, only its inner
        // ObservableBoolean, which is registered during executeBindings.
        this.mLiveState = LiveState;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(BR.liveState);
        super.requestRebind();
    }
    @Override
    public void setChatState(@Nullable CallEntryState ChatState) {
        this.mChatState = ChatState;
        synchronized(this) {
            // Bit 0x80 falls in both 0x1b8 (the spaces) and 0x180 (the followAction item).
            mDirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(BR.chatState);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings share this binding's lifecycle owner, so they observe under the
        // same lifecycle.
        infoAction.setLifecycleOwner(lifecycleOwner);
        followAction.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setUserInfo(@Nullable bric.blueberry.live.model.User UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x40 affects only the avatar, badges and name group (0x140).
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Override
    public void setExhibitInfo(@Nullable bric.blueberry.live.model.Exhibit ExhibitInfo) {
        // Observes the exhibit as local field 1 before storing it, so later whole-object change
        // notices set 0x2 through onInfoChanged; this is the only setter that registers its
        // argument.
        updateRegistration(1, ExhibitInfo);
        this.mExhibitInfo = ExhibitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.exhibitInfo);
        super.requestRebind();
    }
    private boolean onInclusionChanged(ExhibitItemBinding2 inclusion, int fieldId) {
        // Only BR._all notices set a bit; any specific property id returns false and requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onInfoChanged(bric.blueberry.live.model.Exhibit info, int fieldId) {
        // Any whole-exhibit change redraws the title, the praised check and both counts.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onActionChanged(ExhibitItemBinding2 action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(ObservableBoolean state, int fieldId) {
        // Local field 3 is the chat ObservableBoolean; bit 0x8 reruns the spaces group.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onFollowChanged(ObservableBoolean follow, int fieldId) {
        // Local field 4 holds the live ObservableBoolean registered in executeBindings; bit 0x10
        // reruns the live-state and spaces logic.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
}
