/*
 * Fills an exhibit row from an Exhibit: nickname from its user's name, content from its formatted
 * date, and the top info line from its title, hidden when the title is empty. The exhibit itself
 * is also handed to the nested rightInclude binding. The exhibit and the nested binding are
 * observed as local fields 0 and 1, and their notifications set dirty bits. executeBindings takes
 * those bits and reapplies values only when the exhibit or invalidate-all bit is set. The nested
 * binding is run on every pass.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.Exhibit;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui.exhibition.NineCellLayout;
import bric.blueberry.live.widgets.UserBadgesView;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ItemExhibitBindingImpl extends ItemExhibitBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: root 0, text views 1 to 3 found by tag, the include at 4, and id-only
        // views 5 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        String[] rightIncludeBinding = { "inc_exhitbit_bottoms"};
        int[] rightIncludeBindingId = { 4};
        int[] layoutId = { R.layout.inc_exhitbit_bottoms};
        // Slot 4, under root 0, holds the inc_exhitbit_bottoms include, exposed as rightInclude.
        sIncludes.setIncludes(0, rightIncludeBinding, rightIncludeBindingId, layoutId);
        // Views without expressions are found by resource id; for example R.id.images fills slot
        // 10, which the private constructor casts to NineCellLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.badges, 6);
        sViewsWithIds.put(R.id.follow, 7);
        sViewsWithIds.put(R.id.header_top, 8);
        sViewsWithIds.put(R.id.content_top_barrier, 9);
        sViewsWithIds.put(R.id.images, 10);
        sViewsWithIds.put(R.id.tag, 11);
        sViewsWithIds.put(R.id.bottom_left, 12);
    }
    public ItemExhibitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * updateRegistration comes first so the exhibit is observed as local field 0 before it is
     * stored; the dirty bit 0x1 then makes the next executeBindings reread it.
     */
    @Override
    public void setExhibit(Exhibit exhibit) {
        updateRegistration(0, exhibit);
        this.mExhibit = exhibit;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.exhibit);
        super.requestRebind();
    }

    /**
     * The nested binding gets the same lifecycle owner as this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        rightInclude.setLifecycleOwner(owner);
    }

    /**
     * Field 0 is the Exhibit and field 1 the nested ItemInfoBinding; other indexes report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int i1) {
        switch (i) {
            case 0 :
                return onChangeExhibit((bric.blueberry.live.model.Exhibit) o, i1);
            case 1 :
                return onChangeRightInclude((bric.blueberry.app.binding.ItemInfoBinding) o, i1);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the exhibit dirty; single-property ids are ignored here.
     */
    private boolean onChangeExhibit(bric.blueberry.live.model.Exhibit Exhibit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for the nested binding; executeBindings does not reread the exhibit for this
     * bit alone.
     */
    private boolean onChangeRightInclude(bric.blueberry.app.binding.ItemInfoBinding RightInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending work exists if any local bit is set or the nested binding has its own pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rightInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x4 and invalidates the nested binding before requesting one
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        rightInclude.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exhibit
        flag 1 (0x2L): rightInclude
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    private ItemExhibitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two cases in onFieldChange; barriers and id-only views
        // come from slots 5 to 12.
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (UserBadgesView) bindings[6]
            , (bric.blueberry.app.binding.ItemInfoBinding) bindings[4]
            , (Barrier) bindings[12]
            , (Barrier) bindings[9]
            , (TextView) bindings[2]
            , (Button) bindings[7]
            , (Barrier) bindings[8]
            , (NineCellLayout) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            );
        // Clears the tags that were used to find the bound views while mapping; the same is done
        // for the root, nickname and topInfo.
        this.content.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        this.topInfo.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String exhibitFormatDate = null;
        String exhibitUserName = null;
        boolean exhibitTitleIsEmpty = false;
        String exhibitTitle = null;
        Exhibit exhibit = mExhibit;

        // Mask 0x5 is exhibit (0x1) or invalidate-all (0x4); for example after setExhibit the bits
        // are 0x1, and 0x1 & 0x5 = 0x1, so values are reread, while bits of 0x2 alone give 0 and
        // skip it.
        if ((dirtyFlags & 0x5L) != 0) {
                User exhibitUser = null;

                // With a null exhibit, the user, title and date stay null.
                if (exhibit != null) {
                    // read exhibit.user
                    exhibitUser = exhibit.getUser();
                    // read exhibit.title
                    exhibitTitle = exhibit.getTitle();
                    // read exhibit.formatDate
                    exhibitFormatDate = exhibit.getFormatDate();
                }


                // A null user leaves the nickname text null.
                if (exhibitUser != null) {
                    // read exhibit.user.name
                    exhibitUserName = exhibitUser.getName();
                }
                // read TextUtils.isEmpty(exhibit.title)
                exhibitTitleIsEmpty = TextUtils.isEmpty(exhibitTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The nested binding receives the exhibit even when it is null.
            this.rightInclude.setRoomItem(exhibit);
            TextViewBindingAdapter.setText(this.content, exhibitFormatDate);
            TextViewBindingAdapter.setText(this.nickname, exhibitUserName);
            TextViewBindingAdapter.setText(this.topInfo, exhibitTitle);
            BindingAdaptersKt.setHidden(this.topInfo, exhibitTitleIsEmpty);
        }
        // Runs on every pass, whatever the local bits, so the nested binding's own pending changes
        // are applied.
        ViewDataBinding.executeBindingsOn(this.rightInclude);
    }

    private final ConstraintLayout mboundView0;

}
