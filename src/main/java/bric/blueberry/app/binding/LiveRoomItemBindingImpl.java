/*
 * Shows a UserItem in the AdminItemBinding views: the avatar goes into icon, the user name into
 * label, and the item's enabled flag decides between confirmButton and cancelButton. setLiveRoom
 * stores the item and schedules a rebind. executeBindings reads only what its dirty bits call for
 * and keeps observable slot 0 on the current item's enabled value, so a toggle updates the buttons
 * without a new setLiveRoom call.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.model.User;
import bric.blueberry.live.ui.lives.UserItem;

public class LiveRoomItemBindingImpl extends AdminItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are found by id; all five slots come from view tags, and the constructor clears each
   * of those tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 is the enabled observable, 0x2 the liveRoom property and 0x4 a full invalidation.
   */
  private long dirtyFlags = -1;

  public LiveRoomItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LiveRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        );
    this.icon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLiveRoomEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLiveRoomEnabled(androidx.databinding.ObservableBoolean LiveRoomEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Setting the same item again still marks 0x2 and rebinds; notifyPropertyChanged tells observers
   * of this binding's liveRoom property.
   */
  @Override
  public void setLiveRoom(@Nullable UserItem LiveRoom) {
    this.liveRoom = LiveRoom;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.liveRoom);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives during this pass sets
    // fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String liveRoomUserName = null;
    boolean liveRoomEnabledGet = false;
    java.lang.String liveRoomUserAvatarUrl = null;
    UserItem liveRoom = this.liveRoom;
    ObservableBoolean liveRoomEnabled = null;
    User liveRoomUser = null;
    boolean liveRoomEnabledNot = false;

    if ((dirtyFlags & 0x7L) != 0) {

        if (liveRoom != null) {
          // read LiveRoom.enabled
          liveRoomEnabled = liveRoom.getEnabled();
        }
        // Runs even when liveRoomEnabled is null, so slot 0 moves off the previous item's enabled
        // value rather than staying on it.
        updateRegistration(0, liveRoomEnabled);

        if (liveRoomEnabled != null) {
          // read LiveRoom.enabled.get()
          liveRoomEnabledGet = liveRoomEnabled.get();
        }

        // read !LiveRoom.enabled.get()
        liveRoomEnabledNot = !liveRoomEnabledGet;

        // Example: a toggle of enabled alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so the
        // user lookup and the icon and label updates are skipped and only the buttons change.
        if ((dirtyFlags & 0x6L) != 0) {

            if (liveRoom != null) {
              // read LiveRoom.user
              liveRoomUser = liveRoom.getUser();
            }

            if (liveRoomUser != null) {
              // read LiveRoom.user.name
              liveRoomUserName = liveRoomUser.getName();
              // read LiveRoom.user.avatarUrl
              liveRoomUserAvatarUrl = liveRoomUser.getAvatarUrl();
            }
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        xyz.welnolix.android.base.adapter.BindingAdaptersKt.loadImage(this.icon, liveRoomUserAvatarUrl, null);
        TextViewBindingAdapter.setText(this.label, liveRoomUserName);
    }
    // The two buttons always get opposite values; with a null liveRoom, enabled reads as false, so
    // confirmButton gets true and cancelButton gets false.
    if ((dirtyFlags & 0x7L) != 0) {
        xyz.welnolix.android.base.adapter.BindingAdaptersKt.setHidden(this.confirmButton, liveRoomEnabledNot);
        xyz.welnolix.android.base.adapter.BindingAdaptersKt.setHidden(this.cancelButton, liveRoomEnabledGet);
    }
  }
}
