/*
 * Binds the chat room screen. The constructor resolves 30 views and three included sub-bindings
 * into the base class's fields. The class itself has no binding expressions, so the rest of it
 * only passes lifecycle, invalidation and rebinding on to those three includes. A long of dirty
 * bits records the state: bits 0x1, 0x2 and 0x4 each mark a change in one include, and 0x8 marks a
 * full invalidation. The change callbacks, invalidateAll, hasPendingBindings and executeBindings
 * touch those bits only under the instance lock.
 */
package bric.blueberry.app.binding;

import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;

public class ChatRoomBinding extends ChatRoomBindingBase {
    /**
     * Built once per class. It records which root-level slot contains which include layout, keyed
     * by layout name and resource id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Each view listed here is
     * located by its id.
     */
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // There are 30 slots. Slot 1 (rootLayout) holds the includes in slots 2, 3 and 4. Slots 5
        // to 29 are found by id, and slot 0 is the frame passed as container.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The i-th name, slot and layout go together, so inc_gift_panel is inflated into slot 3
        // from R.layout.inc_gift_panel. The three arrays must keep the same length and order.
        includedLayouts.setIncludes(1
                , new String[]{"inc_chat_room_analyses", "inc_gift_panel", "inc_room_bottom_actions"}, new int[]{2, 3, 4}, new int[]{R.layout.inc_chat_room_analyses, R.layout.inc_gift_panel, R.layout.inc_room_bottom_actions});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.header_panel, 5);
        viewIdMap.put(R.id.seat_host, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.room_id, 8);
        viewIdMap.put(R.id.onlines, 9);
        viewIdMap.put(R.id.more, 10);
        viewIdMap.put(R.id.honor_panel, 11);
        viewIdMap.put(R.id.honor, 12);
        viewIdMap.put(R.id.honor_count, 13);
        viewIdMap.put(R.id.arrow, 14);
        viewIdMap.put(R.id.row1, 15);
        viewIdMap.put(R.id.seat_1, 16);
        viewIdMap.put(R.id.seat_2, 17);
        viewIdMap.put(R.id.seat_3, 18);
        viewIdMap.put(R.id.seat_4, 19);
        viewIdMap.put(R.id.row2, 20);
        viewIdMap.put(R.id.seat_5, 21);
        viewIdMap.put(R.id.seat_6, 22);
        viewIdMap.put(R.id.seat_7, 23);
        viewIdMap.put(R.id.seat_8, 24);
        viewIdMap.put(R.id.chat_list, 25);
        viewIdMap.put(R.id.mic_queue, 26);
        viewIdMap.put(R.id.input_panel, 27);
        viewIdMap.put(R.id.public_input, 28);
        viewIdMap.put(R.id.send, 29);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags;

    /**
     * mapBindings walks root and fills a 30-element array indexed by slot, which the private
     * constructor then unpacks. This 30 must match the slot count given to IncludedLayouts.
     */
    public ChatRoomBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    private ChatRoomBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of local observable fields, matching the three ids handled in
        // onFieldChange. Each argument is cast from its slot, so a slot holding a different view
        // type fails here with ClassCastException.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (bric.blueberry.live.widgets.HonorRollView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (bric.blueberry.app.binding.LiveToolbarBinding) bindings[4]
                , (bric.blueberry.app.binding.SimpleItemBinding) bindings[2]
                , (bric.blueberry.app.binding.GiftLabelBinding) bindings[3]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.Button) bindings[26]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.EditText) bindings[28]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[20]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[16]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[17]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[18]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[19]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[21]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[22]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[23]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[24]
                , (bric.blueberry.live.ui.lives.SeatView) bindings[6]
                , (android.widget.Button) bindings[29]
                , (android.widget.TextView) bindings[7]
        );
        // All bits are set while the base fields are assigned. invalidateAll at the end of the
        // constructor replaces this value with 8.
        dirtyFlags = -1L;
        container.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then marks everything dirty
        // and schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so that LiveData bound inside the includes uses the same lifecycle owner as
        // this layout.
        super.setLifecycleOwner(lifecycleOwner);
        incActionPanel.setLifecycleOwner(lifecycleOwner);
        incAnalyse.setLifecycleOwner(lifecycleOwner);
        incGiftPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared before the include passes run. A change that arrives during those
        // passes sets them again instead of being wiped out afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // With no expressions of its own, the pass only runs each include's pending bindings:
        // action panel, then analyses, then gift panel.
        executeBindingsOn(incActionPanel);
        executeBindingsOn(incAnalyse);
        executeBindingsOn(incGiftPanel);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding's own bits are set or any include still has work. The
        // includes are asked outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (incActionPanel.hasPendingBindings()) {
            return true;
        }
        if (incAnalyse.hasPendingBindings()) {
            return true;
        }
        if (incGiftPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits left by earlier include changes are replaced by
            // the single full-invalidation bit.
            dirtyFlags = 8;
        }
        incActionPanel.invalidateAll();
        incAnalyse.invalidateAll();
        incGiftPanel.invalidateAll();
        // Requested after the flags are set, so the pass that runs sees them.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is incActionPanel (slot 4), field 1 is incAnalyse (slot 2) and field 2 is incGiftPanel
        // (slot 3). Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeRoomInfo((bric.blueberry.app.binding.LiveToolbarBinding) object, fieldId);
            case 1:
                return onChangeMicState((bric.blueberry.app.binding.SimpleItemBinding) object, fieldId);
            case 2:
                return onChangeUserState((bric.blueberry.app.binding.GiftLabelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRoomInfo(bric.blueberry.app.binding.LiveToolbarBinding LiveToolbarBinding, int fieldId) {
        // Only a change to the whole include (BR._all) is recorded. Any other field id returns
        // false and leaves the bits untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMicState(bric.blueberry.app.binding.SimpleItemBinding SimpleItemBinding, int fieldId) {
        // Follows the same rule as onChangeRoomInfo, recording bit 0x2 for the analyses include.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserState(bric.blueberry.app.binding.GiftLabelBinding GiftLabelBinding, int fieldId) {
        // Follows the same rule, recording bit 0x4 for the gift panel include.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
