package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import bric.blueberry.live.widgets.HonorRollView;

/**
 * Implement for generated binding class: {@code layout_chat_room_4.xml}
 * */
public class ChatRoomBindingImpl2 extends ChatRoomBinding4 {
    
    /**
     * The view at index 1 holds the three included layouts at indexes 2, 3 and 4.
     * */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to their index in the bindings array.
     * */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 26 is the length of the bindings array: root 0, container 1, included bindings 2 to 4,
        // and id views 5 to 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The included layouts sit inside the view at index 1. The tag names, binding indexes and
        // layout ids line up by position: inc_chat_room_analyses is 2, inc_gift_panel is 3,
        // inc_room_bottom_actions is 4.
        sIncludes.setIncludes(
            1
            , new String[] {"inc_chat_room_analyses", "inc_gift_panel", "inc_room_bottom_actions"}
            , new int[] {2, 3, 4}
            , new int[] {R.layout.inc_chat_room_analyses, R.layout.inc_gift_panel, R.layout.inc_room_bottom_actions});
        // Id indexes continue after the includes. Each must be unique and below 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_panel, 5);
        sViewsWithIds.put(R.id.seat_host, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.room_id, 8);
        sViewsWithIds.put(R.id.host_name, 9);
        sViewsWithIds.put(R.id.more, 10);
        sViewsWithIds.put(R.id.follow, 11);
        sViewsWithIds.put(R.id.honor_panel, 12);
        sViewsWithIds.put(R.id.honor, 13);
        sViewsWithIds.put(R.id.honor_count, 14);
        sViewsWithIds.put(R.id.arrow, 15);
        sViewsWithIds.put(R.id.row1, 16);
        sViewsWithIds.put(R.id.seat_1, 17);
        sViewsWithIds.put(R.id.seat_2, 18);
        sViewsWithIds.put(R.id.seat_3, 19);
        sViewsWithIds.put(R.id.seat_4, 20);
        sViewsWithIds.put(R.id.chat_list, 21);
        sViewsWithIds.put(R.id.mic_queue, 22);
        sViewsWithIds.put(R.id.input_panel, 23);
        sViewsWithIds.put(R.id.public_input, 24);
        sViewsWithIds.put(R.id.send, 25);
    }
    
    /**
     * Container of the included layouts.
     * */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Mark all variables are dirty
     * */
    private long mDirtyFlags = -1L;
    
    /**
     * Constructor for binding ids with root view
     * */
    public ChatRoomBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This size must equal the 26 given to IncludedLayouts, or the include and id indexes fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Actual constructor using all ids and root view
     * */
    private ChatRoomBindingImpl2(DataBindingComponent di, View root, Object[] bs) {
        // 3 observed local fields, the three included bindings, seen as ids 0 to 2 in
        // onFieldChange. By index, bs[2] becomes incAnalyse, bs[3] becomes incGiftPanel and bs[4]
        // becomes incActionPanel. Go by these indexes, not by the layout names.
        super(di, root, 3, (ImageView) bs[15]
            , (RecyclerView) bs[21]
            , (FrameLayout) bs[0]
            , (ImageButton) bs[11]
            , (ConstraintLayout) bs[5]
            , (HonorRollView) bs[13]
            , (TextView) bs[14]
            , (LinearLayout) bs[12]
            , (TextView) bs[9]
            , (LiveToolbarBinding) bs[4]
            , (SimpleItemBinding) bs[2]
            , (GiftLabelBinding) bs[3]
            , (FrameLayout) bs[23]
            , (Button) bs[22]
            , (ImageButton) bs[10]
            , (EditText) bs[24]
            , (TextView) bs[8]
            , (LinearLayout) bs[16]
            , (SeatView) bs[17]
            , (SeatView) bs[18]
            , (SeatView) bs[19]
            , (SeatView) bs[20]
            , (SeatView) bs[6]
            , (Button) bs[25]
            , (TextView) bs[7]
            );
        // bs[0] is the root FrameLayout and bs[1] is the inner ConstraintLayout. Both had their
        // binding tags cleared.
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bs[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Mark all variables dirty and request a rebind(executeBindings) on the next frame.
     * */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate bit. It sits above the per-include bits 0x1, 0x2 and 0x4.
            mDirtyFlags = 0x8L;
        }
        // Each included binding keeps its own dirty flags. Without these calls they would not
        // rebind after invalidateAll.
        incAnalyse.invalidateAll();
        incGiftPanel.invalidateAll();
        incActionPanel.invalidateAll();
        requestRebind();
    }
    
    /**
     * Tests to see if any of the data fields or included bindings are dirty.
     * @return true if any of the data fields are dirty.
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included binding counts as pending for the whole layout.
        if (incAnalyse.hasPendingBindings()) {
            return true;
        }
        if (incGiftPanel.hasPendingBindings()) {
            return true;
        }
        if (incActionPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the lifecycle owner on to the included bindings as well.
     * @param lifecycleOwner The LifecycleOwner which controls the binding expression updates.
     * @see ChatRoomBinding4
     * */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded because each included binding observes LiveData expressions only
        // with its own lifecycle owner set.
        super.setLifecycleOwner(lifecycleOwner);
        this.incAnalyse.setLifecycleOwner(lifecycleOwner);
        this.incGiftPanel.setLifecycleOwner(lifecycleOwner);
        this.incActionPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Callback field when included binding variables are changed.
     * */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are the three local fields counted in the constructor. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0: 
                return onChangeLiveToolbar((LiveToolbarBinding) object, fieldId);
            case 1: 
                return onChangeSimpleItem((SimpleItemBinding) object, fieldId);
            case 2: 
                return onChangeGiftLabel((GiftLabelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveToolbar(LiveToolbarBinding object, int fieldId) {
        // Only BR._all, meaning the whole included binding changed, marks this binding dirty.
        // Single-property changes return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 is LiveToolbarBinding, 0x2 is SimpleItemBinding and 0x4 is
                // GiftLabelBinding.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleItem(SimpleItemBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGiftLabel(GiftLabelBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Functions executed in UI thread.
     * @see ChatRoomBinding4
     * */
    @Override
    protected void executeBindings() {
        // This layout binds no expressions of its own, so the flags are cleared without being
        // read. Only the included bindings then run, in the order incAnalyse, incGiftPanel,
        // incActionPanel.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // executed in included binding
        executeBindingsOn(this.incAnalyse);
        // executed in included binding
        executeBindingsOn(this.incGiftPanel);
        // executed in included binding
        executeBindingsOn(this.incActionPanel);
    }
}
