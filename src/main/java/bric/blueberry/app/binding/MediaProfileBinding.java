/*
 * Binds a media profile screen made of a frame-layout root, many views looked up by id, and two
 * included action panels, topPanel and bottomPanel, in slots 3 and 4. Three variables drive it.
 * viewInfo and extraViewInfo become the items of the top and bottom panel. rewardInfo supplies a
 * live list of promo cards, and whether that list is missing or empty decides if the background is
 * hidden. Each setter stores its value, raises a flag and requests a rebind. executeBindings works
 * from a snapshot of the flags, updates only the flagged parts, and then runs both panels' pending
 * bindings. Local field 0 observes the card list; fields 1 and 2 observe the panels.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.PromoCard;
import bric.blueberry.live.ui.lives.bucky.CallEntryState;
import bric.blueberry.live.ui.promo.PromoViewModel;

import java.util.List;

import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class MediaProfileBinding extends LayoutVInfoVpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The 17 slots avatar the root, the tagged views, both included panels and every view
        // looked up by id.
        includes = new ViewDataBinding.IncludedLayouts(17);
        // Both includes use the same panel layout inside the view at index 2, landing in slots 3
        // and 4. The names and layout ids must line up index for index with those slots.
        includes.setIncludes(2, new String[]{"inc_v_info_action", "inc_v_info_action"},
                new int[]{3, 4},
                new int[]{R.layout.inc_v_info_action, R.layout.inc_v_info_action});
        viewIds = new SparseIntArray();
        // Views found by id fill slots 5 through 16; 16 is the last index of the 17-slot array.
        viewIds.put(R.id.media_pager, 5);
        viewIds.put(R.id.back_button, 6);
        viewIds.put(R.id.avatar, 7);
        viewIds.put(R.id.name, 8);
        viewIds.put(R.id.badges, 9);
        viewIds.put(R.id.tags, 10);
        viewIds.put(R.id.relation, 11);
        viewIds.put(R.id.more, 12);
        viewIds.put(R.id.slide_notice, 13);
        viewIds.put(R.id.tip_no_online, 14);
        viewIds.put(R.id.title, 15);
        viewIds.put(R.id.im, 16);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public MediaProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIds));
    }

    @Override
    public void setViewInfo(@Nullable CallEntryState viewInfo) {
        // Every setter here follows the same order: store the value, raise its flag (0x8 for this
        // one), notify property observers, then request a rebind. The value reaches the views
        // later, on the rebind pass.
        this.mViewInfo = viewInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewInfo);
        super.requestRebind();
    }
    @Override
    public void setExtraViewInfo(@Nullable CallEntryState extraViewInfo) {
        this.mExtraViewInfo = extraViewInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.extraViewInfo);
        super.requestRebind();
    }
    @Override
    public void setRewardInfo(@Nullable PromoViewModel rewardInfo) {
        this.mRewardInfo = rewardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rewardInfo);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallEntryState viewInfo = this.mViewInfo;
        CallEntryState extraViewInfo = this.mExtraViewInfo;
        PromoViewModel rewardInfo = this.mRewardInfo;
        List<PromoCard> rewardInfoMyCardValue = null;
        boolean backgroundGone = false;
        // 0x61 combines 0x1 (the card LiveData changed), 0x20 (rewardInfo replaced) and 0x40 (full
        // invalidation); any of these means the card list must be read again.
        long myCardFlags = dirtyFlags & 0x61L;
        boolean rewardInfoMyCardValueNull;

        if (myCardFlags != 0) {
            LiveData<List<PromoCard>> rewardInfoMyCard;
            if (rewardInfo != null) {
                rewardInfoMyCard = rewardInfo.getMyCard();
            }
            else {
                rewardInfoMyCard = null;
            }
            // Moves the observer in local field 0 onto the current LiveData and drops it from any
            // previous one; with a null argument observation simply stops.
            updateLiveDataRegistration(0, rewardInfoMyCard);

            if (rewardInfoMyCard != null) {
                rewardInfoMyCardValue = rewardInfoMyCard.getValue();
            }
            // A null rewardInfo, a null LiveData and a LiveData holding no value all end up here
            // as a null list.
            rewardInfoMyCardValueNull = rewardInfoMyCardValue == null;
            // Records the branch in flag 0x80 (list present) or 0x100 (list null), so the next
            // expression knows whether isEmpty may be called.
            if (myCardFlags != 0) {
                if (rewardInfoMyCardValueNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            // No card flag is set, so background visibility is not recomputed in this pass.
            rewardInfoMyCardValueNull = false;
        }
        // isEmpty runs only when flag 0x80 marks a non-null list and gives false otherwise; for
        // example, an empty list sets 0x80 and yields true.
        boolean rewardInfoMyCardValueEmpty = (dirtyFlags & 0x80L) != 0 && rewardInfoMyCardValue != null ? rewardInfoMyCardValue.isEmpty() : false;
        long backgroundFlags = dirtyFlags & 0x61L;
        // The same 0x61 mask decides whether the background is updated. A null rewardInfo gives a
        // null list and backgroundGone true; a list of two cards gives false; an empty list gives
        // true.
        if (backgroundFlags != 0) {
            // no cards at all, or an empty card list
            backgroundGone = rewardInfoMyCardValueNull ? true : rewardInfoMyCardValueEmpty;
        }
        // 0x48 pairs viewInfo (0x8) with full invalidation (0x40); the next check pairs
        // extraViewInfo (0x10) with the same 0x40.
        if ((dirtyFlags & 0x48L) != 0) {
            this.topPanel.setItem(viewInfo);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.bottomPanel.setItem(extraViewInfo);
        }
        if (backgroundFlags != 0) {
            // Hands backgroundGone to the adapter from the shared adapter library; this happens
            // only when the card list was read again.
            BindingAdaptersKt.setVisibilityAnimated(this.background, backgroundGone);
        }
        // Runs the panels' pending bindings right after their items are set, so they show the new
        // state in the same pass.
        ViewDataBinding.executeBindingsOn(this.topPanel);
        ViewDataBinding.executeBindingsOn(this.bottomPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardInfo.myCard
        flag 1 (0x2L): bottomPanel
        flag 2 (0x4L): topPanel
        flag 3 (0x8L): viewInfo
        flag 4 (0x10L): extraViewInfo
        flag 5 (0x20L): rewardInfo
        flag 6 (0x40L): null
        flag 7 (0x80L): rewardInfo.myCard.value != null
        flag 8 (0x100L): rewardInfo.myCard.value == null
    flag mapping end*/

    private MediaProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Declares 3 local fields, matching onFieldChange: 0 for the card LiveData, 1 for the
        // bottom panel, 2 for the top panel.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (bric.blueberry.live.widgets.UserBadgesView) bindings[9]
            , (bric.blueberry.app.binding.ExhibitItemBinding2) bindings[3]
            , (bric.blueberry.app.binding.ExhibitItemBinding2) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (bric.blueberry.live.widgets.CenterBoxLayout) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (bric.blueberry.live.widgets.TagCloudLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the binding-time tags on the tagged views and the root layout, then setRootTag
        // stores this binding on the root view.
        this.root.setTag(null);
        this.background.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also reports pending work in either panel, because this binding's pass is what runs
        // theirs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topPanel.hasPendingBindings()) {
            return true;
        }
        if (bottomPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x40, which falls inside every mask in executeBindings (0x61, 0x48 and
            // 0x50), so the next pass rebinds everything; both panels are invalidated as well.
            mDirtyFlags = 0x40L;
        }
        topPanel.invalidateAll();
        bottomPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to both panels, so the LiveData they observe follows
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topPanel.setLifecycleOwner(lifecycleOwner);
        bottomPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRewardInfoMyCard((androidx.lifecycle.MutableLiveData<java.util.List<bric.blueberry.live.model.PromoCard>>) object, fieldId);
            case 1 :
                return onChangeBottomPanel((bric.blueberry.app.binding.ExhibitItemBinding2) object, fieldId);
            case 2 :
                return onChangeTopPanel((bric.blueberry.app.binding.ExhibitItemBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRewardInfoMyCard(androidx.lifecycle.MutableLiveData<java.util.List<bric.blueberry.live.model.PromoCard>> rewardInfoMyCard, int fieldId) {
        // A whole-object change raises 0x1, which lies inside the 0x61 mask, so the card list is
        // read again on the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPanel(bric.blueberry.app.binding.ExhibitItemBinding2 bottomPanel, int fieldId) {
        // A whole-object change in the bottom panel raises 0x2 and returns true, which asks for a
        // rebind of this binding; the top panel handler below does the same with 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopPanel(bric.blueberry.app.binding.ExhibitItemBinding2 topPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
