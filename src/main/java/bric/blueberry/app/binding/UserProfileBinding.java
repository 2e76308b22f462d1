/*
 * Binds a user profile screen that embeds two included layouts, a MultiIncludeBinding and an
 * IncHoneyStatusBinding, inside the app bar at slot 1. The screen binds no variables of its own:
 * executeBindings clears its bit and runs both included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to userSum and userInfo so all three stay in
 * step. onFieldChange treats the includes as observable slots 0 and 1, so a whole-object change in
 * either sets a bit here.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.widgets.CenterBoxLayout;
import bric.blueberry.live.widgets.PhotoFrameImageView;
import bric.blueberry.live.widgets.UserBadgesView;

import com.google.android.material.tabs.TabLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

public class UserProfileBinding extends UserSumBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // 25 is the total slot count passed to mapBindings. setIncludes(1, ...) places the two
        // layouts inside the view at slot 1 and assigns them slots 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(25);
        INCLUDES.setIncludes(1
            ,
            new String[] {"inc_layout_u_prop", "icn_layout_honey_relation"},
            new int[] {2, 3},
            new int[] {R.layout.inc_layout_u_prop,
                    R.layout.icn_layout_honey_relation});
    }
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 4 to 24 are plain views found by id; slot 0 is the root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.titleBar, 4);
        VIEWS_WITH_IDS.put(R.id.more, 5);
        VIEWS_WITH_IDS.put(R.id.content_box, 6);
        VIEWS_WITH_IDS.put(R.id.avatar_panel, 7);
        VIEWS_WITH_IDS.put(R.id.avatar, 8);
        VIEWS_WITH_IDS.put(R.id.top_honey_panel, 9);
        VIEWS_WITH_IDS.put(R.id.top_honey, 10);
        VIEWS_WITH_IDS.put(R.id.top_honey_tag, 11);
        VIEWS_WITH_IDS.put(R.id.in_room, 12);
        VIEWS_WITH_IDS.put(R.id.follow, 13);
        VIEWS_WITH_IDS.put(R.id.name, 14);
        VIEWS_WITH_IDS.put(R.id.badges, 15);
        VIEWS_WITH_IDS.put(R.id.id, 16);
        VIEWS_WITH_IDS.put(R.id.sign_panel, 17);
        VIEWS_WITH_IDS.put(R.id.sign, 18);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 19);
        VIEWS_WITH_IDS.put(R.id.viewPager, 20);
        VIEWS_WITH_IDS.put(R.id.action_panel, 21);
        VIEWS_WITH_IDS.put(R.id.im, 22);
        VIEWS_WITH_IDS.put(R.id.call_a, 23);
        VIEWS_WITH_IDS.put(R.id.call_v, 24);
    }
    /**
     * 0x1 and 0x2 track the two includes, and 0x4 is a full invalidation. The value -1 stays until
     * the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout3;

    public UserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, INCLUDES, VIEWS_WITH_IDS));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each included binding observed in slots 0 and 1.
        super(bindingComponent, root, 2
    , (LinearLayout) bindings[21]
    , (ScrollAppBar) bindings[1]
    , (ImageView) bindings[8]
    , (ConstraintLayout) bindings[7]
    , (UserBadgesView) bindings[15]
    , (CenterBoxLayout) bindings[23]
    , (CenterBoxLayout) bindings[24]
    , (CoordinatorLayout) bindings[6]
    , (Button) bindings[13]
    , (IncHoneyStatusBinding) bindings[3]
    , (TextView) bindings[16]
    , (CenterBoxLayout) bindings[22]
    , (Button) bindings[12]
    , (ImageButton) bindings[5]
    , (TextView) bindings[14]
    , (MultiIncludeBinding) bindings[2]
    , (TextView) bindings[18]
    , (LinearLayout) bindings[17]
    , (TabLayout) bindings[19]
    , (Toolbar) bindings[4]
    , (PhotoFrameImageView) bindings[10]
    , (FrameLayout) bindings[9]
    , (ImageView) bindings[11]
    , (ViewPager) bindings[20]
    );
        this.appBar.setTag(null);
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The included bindings keep their own dirty state, so a full invalidation has to reach
        // each of them as well.
        userSum.invalidateAll();
        userInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because executeBindings is what
        // runs it.
        if (userSum.hasPendingBindings()) {
            return true;
        }
        if (userInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData used inside the includes is observed under the same lifecycle
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.userSum.setLifecycleOwner(lifecycleOwner);
        this.userInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the MultiIncludeBinding and slot 1 the IncHoneyStatusBinding, matching the two
        // handlers below.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((MultiIncludeBinding) object, fieldId);
            case 1 :
                return onChangeHoneyInfo((IncHoneyStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(MultiIncludeBinding UserInfo, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id is rejected.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoneyInfo(IncHoneyStatusBinding HoneyInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing of its own to bind, so the own flag is simply cleared before
            // driving the includes.
            dirtyFlags = 0;
        }
        // executeBindingsOn runs an include's pending bindings immediately, inside this pass,
        // instead of leaving them to a separate pass.
        executeBindingsOn(this.userSum);
        executeBindingsOn(this.userInfo);
    }
}
