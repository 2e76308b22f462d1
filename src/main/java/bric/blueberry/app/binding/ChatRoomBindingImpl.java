/*
 * Binds R.layout.layout_chat_room_1 to the fields declared in ChatRoomBinding3 and passes binding
 * work on to the two included layouts. The constructor maps eighteen views and child bindings into
 * an array, hands them to the superclass, tags the root and invalidates everything.
 * hasPendingBindings, invalidateAll, setLifecycleOwner and executeBindings each act on this
 * binding and then on incGiftPanel and incActionPanel, so the screen rebinds as one unit.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;

public class ChatRoomBindingImpl extends ChatRoomBinding3 {
  /**
   * The view at binding index 1 (rootLayout) holds two includes: the layouts tagged inc_gift_panel
   * and inc_room_bottom_actions become the child bindings at indices 2 and 3, read back as
   * incGiftPanel and incActionPanel.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(
        1,
        new String[]{"inc_gift_panel", "inc_room_bottom_actions"},
        new int[]{2, 3},
        new int[]{R.layout.inc_gift_panel, R.layout.inc_room_bottom_actions});
    // Slots 4 to 17 are found by id and follow 0 (container), 1 (rootLayout) and the two includes,
    // giving the eighteen slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_panel, 4);
    sViewsWithIds.put(R.id.host_avatar, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.room_id, 7);
    sViewsWithIds.put(R.id.more, 8);
    sViewsWithIds.put(R.id.follow, 9);
    sViewsWithIds.put(R.id.timer, 10);
    sViewsWithIds.put(R.id.promo_timer, 11);
    sViewsWithIds.put(R.id.seat_host, 12);
    sViewsWithIds.put(R.id.seat_1, 13);
    sViewsWithIds.put(R.id.chat_list, 14);
    sViewsWithIds.put(R.id.input_panel, 15);
    sViewsWithIds.put(R.id.public_input, 16);
    sViewsWithIds.put(R.id.send, 17);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks incActionPanel changed, 0x2 incGiftPanel changed and 0x4 a full invalidation; -1
   * sets every bit until invalidateAll narrows it.
   */
  private long dirtyFlags = -1;

  public ChatRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ChatRoomBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Two observable slots: slot 0 is incActionPanel and slot 1 is incGiftPanel, matching
    // onFieldChange. bindings[0] is the outer FrameLayout stored as container.
    super(
        bindingComponent,
        root,
        2,
        (androidx.recyclerview.widget.RecyclerView) bindings[14],
        (android.widget.FrameLayout) bindings[0],
        (android.widget.ImageButton) bindings[9],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
        (android.widget.ImageView) bindings[5],
        (bric.blueberry.app.binding.LiveToolbarBinding) bindings[3],
        (bric.blueberry.app.binding.GiftLabelBinding) bindings[2],
        (android.widget.FrameLayout) bindings[15],
        (android.widget.ImageButton) bindings[8],
        (android.widget.TextView) bindings[11],
        (android.widget.EditText) bindings[16],
        (android.widget.TextView) bindings[7],
        (bric.blueberry.live.ui.lives.SeatView) bindings[13],
        (bric.blueberry.live.ui.lives.SeatView) bindings[12],
        (android.widget.Button) bindings[17],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[6]
        );
    // mapBindings found container and rootLayout by their tags; both tags are reset here, and
    // setRootTag then records this binding on the root view.
    this.container.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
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
   * Replaces any field bits with 0x4, then invalidates both includes so one rebind refreshes them
   * too.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    incGiftPanel.invalidateAll();
    incActionPanel.invalidateAll();
    requestRebind();
  }

  /**
   * Any slot other than 0 or 1 returns false, so no rebind is requested for it.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeBottomActions((bric.blueberry.app.binding.LiveToolbarBinding) object, fieldId);
      case 1:
        return onChangeGiftPanel((bric.blueberry.app.binding.GiftLabelBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only a whole-object change (BR._all) sets bit 0x1 and returns true; a single-property change
   * returns false and leaves the flags alone.
   */
  private boolean onChangeBottomActions(bric.blueberry.app.binding.LiveToolbarBinding BottomActions,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGiftPanel(bric.blueberry.app.binding.GiftLabelBinding GiftPanel,
      int fieldId) {
    // Marks bit 0x2 for incGiftPanel, with the same effect on the next pass.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    incGiftPanel.setLifecycleOwner(lifecycleOwner);
    incActionPanel.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * This layout binds no expressions of its own, so the flags are cleared without being read, and
   * each include then runs its pending bindings in this same pass.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(incGiftPanel);
    ViewDataBinding.executeBindingsOn(incActionPanel);
  }
}
