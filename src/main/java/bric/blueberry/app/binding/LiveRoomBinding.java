/*
 * Binds the live-room screen, which has no bound expressions of its own and hosts two included
 * layouts in slots 2 and 3. Setting the lifecycle owner, checking for pending work, invalidating
 * and executing bindings are all passed on to both child bindings, so they refresh together with
 * this one. A change reported by a child only sets a dirty bit here (1 or 2); `executeBindings`
 * clears the bits and runs each child's bindings in turn.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.SeatView;
import bric.blueberry.live.ui.lives.views.GiftLabelLayout;

public class LiveRoomBinding extends ChatRoomBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public LiveRoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 view slots, matching the size given to `IncludedLayouts` in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without the owner the included bindings could not observe their own LiveData and would
        // not refresh on their own.
        this.incGiftPanel.setLifecycleOwner(lifecycleOwner);
        this.incActionPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bits are tested because nothing in this layout is bound directly; the pass only
            // cascades to the two children.
            this.mDirtyFlags = 0;
        }
        // `executeBindingsOn` runs the child's pending bindings inside this pass, gift panel first
        // and action panel second.
        executeBindingsOn(this.incGiftPanel);
        executeBindingsOn(this.incActionPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either child still has work, even when its own flags are
        // clear.
        if (this.incGiftPanel.hasPendingBindings()) {
            return true;
        }
        if (this.incActionPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 marks a full invalidation; bits 1 and 2 come only from the children's change
            // callbacks.
            this.mDirtyFlags = 4;
        }
        // Children are invalidated as well, so a full refresh also redraws the included layouts.
        this.incGiftPanel.invalidateAll();
        this.incActionPanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 holds a `LiveToolbarBinding` and field 1 a `GiftLabelBinding`; any other
        // id is ignored.
        if (localFieldId == 0) {
            return onChangeGiftPanel((LiveToolbarBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeBottomActions((GiftLabelBinding) object, fieldId);
    }

    private boolean onChangeGiftPanel(LiveToolbarBinding GiftPanel, int fieldId) {
        // Only whole-object changes of the child are recorded; other property ids return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeBottomActions(GiftLabelBinding BottomActions, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private LiveRoomBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The 2 is the count of observable local fields, the two child bindings. Slots 2 and 3 are
        // the included layouts declared in the static block.
        super(bindingComponent, root0, 2, (View) bindings[8], (FrameLayout) bindings[4], (RecyclerView) bindings[15], (FrameLayout) bindings[0], (ImageButton) bindings[11], (GiftLabelLayout) bindings[18], (ConstraintLayout) bindings[9], (ImageView) bindings[12], (LiveToolbarBinding) bindings[3], (GiftLabelBinding) bindings[2], (FrameLayout) bindings[19], (ImageButton) bindings[10], (TextView) bindings[7], (EditText) bindings[20], (TextView) bindings[14], (SeatView) bindings[17], (SeatView) bindings[16], (Button) bindings[21], (TextView) bindings[6], (TextView) bindings[13], (FrameLayout) bindings[5]);
        this.mDirtyFlags = -1;
        this.videoPh.setTag(null);
        // Slot 1 is the layout that hosts the two includes, per `setIncludes(1, ...)`; slot 0 goes
        // to the parent as a `FrameLayout`.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        IncludedLayouts includes = sIncludes;
        // The layout at index 1 includes two layouts. Their names, target slots (2, 3) and layout
        // resources are given as parallel arrays, so the three arrays must stay in the same order.
        includes.setIncludes(1, new String[]{"inc_gift_panel", "inc_room_bottom_actions"}, new int[]{2, 3}, new int[]{R.layout.inc_gift_panel, R.layout.inc_room_bottom_actions});
        // Slots 4 to 21 are views reached by id only; none takes a bound value.
        sViewsWithIds = new SparseIntArray();
        SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.av_group, 4);
        viewsWithIds.put(R.id.video_ph, 5);
        viewsWithIds.put(R.id.timer, 6);
        viewsWithIds.put(R.id.promo_timer, 7);
        viewsWithIds.put(R.id.action_shadow, 8);
        viewsWithIds.put(R.id.header_panel, 9);
        viewsWithIds.put(R.id.more, 10);
        viewsWithIds.put(R.id.follow, 11);
        viewsWithIds.put(R.id.host_avatar, 12);
        viewsWithIds.put(R.id.title, 13);
        viewsWithIds.put(R.id.room_id, 14);
        viewsWithIds.put(R.id.chat_list, 15);
        viewsWithIds.put(R.id.seat_host_ph, 16);
        viewsWithIds.put(R.id.seat_1_ph, 17);
        viewsWithIds.put(R.id.gift_label, 18);
        viewsWithIds.put(R.id.input_panel, 19);
        viewsWithIds.put(R.id.public_input, 20);
        viewsWithIds.put(R.id.send, 21);
    }
}
