/*
 * Fills the user header of the room-creation options layout from a User. setUserProfile, or
 * setVariable with BR.userProfile, stores the profile, marks bit 0 dirty and requests a rebind.
 * executeBindings snapshots and clears the mask and reads the avatar URL, name and sid. It formats
 * the user_id2 string with the sid and writes the avatar and both texts. The back button, option
 * checks, panels and commit button are located by id only and get no bound values.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.User;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class LayoutCreatingRoomOptBindingImpl extends LayoutCreatingRoomOptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids map to slots 4 to 13 of the fourteen-slot array. Slots 1 to 3 hold the tagged
    // avatar, name and id views, and slot 0 holds the root.
    sViewsWithIds.put(R.id.back, 4);
    sViewsWithIds.put(R.id.no_perm, 5);
    sViewsWithIds.put(R.id.room_title, 6);
    sViewsWithIds.put(R.id.room_type_panel, 7);
    sViewsWithIds.put(R.id.c_v8, 8);
    sViewsWithIds.put(R.id.c_v4, 9);
    sViewsWithIds.put(R.id.mic_type_panel, 10);
    sViewsWithIds.put(R.id.mic_free, 11);
    sViewsWithIds.put(R.id.mic_queue, 12);
    sViewsWithIds.put(R.id.commit, 13);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // bit 0: bound variable changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  public LayoutCreatingRoomOptBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LayoutCreatingRoomOptBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot order and parameter order differ. For example, option4Check receives slot 9 (c_v4) and
    // option8Check receives slot 8 (c_v8), while nameText comes from slot 2 and userIdText from
    // slot 3.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageButton) bindings[4], (CheckedTextView) bindings[9], (CheckedTextView) bindings[8], (Button) bindings[13], (CheckedTextView) bindings[11], (CheckedTextView) bindings[12], (LinearLayout) bindings[10], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
    this.avatarImage.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.userIdText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false. A value that is not a User makes the cast throw.
    if (BR.userProfile == variableId) {
      setUserProfile((User) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserProfile(@Nullable User userProfile) {
    this.mUserProfile = userProfile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userProfile);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String userProfileAvatarUrl = null;
    User userProfile = mUserProfile;
    String userIdString = null;
    android.content.res.Resources viewResources = null;
    String userProfileSid = null;
    String userProfileName = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (userProfile != null) {
          userProfileAvatarUrl = userProfile.getAvatarUrl();
          userProfileName = userProfile.getName();
          userProfileSid = userProfile.getSid();
        }

        // The id string is resolved through userIdText's own resources and configuration.
        viewResources = userIdText.getResources();

        // With no profile the sid is null but is still passed as the format argument, so
        // userIdText is set in either case.
        userIdString = viewResources.getString(R.string.user_id2, userProfileSid);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Avatar, id and name are refreshed together whether bit 0 or bit 1 triggered the pass,
      // since both fall under mask 0x3.
      BindingAdaptersKt.loadImage(this.avatarImage, userProfileAvatarUrl, null);
      TextViewBindingAdapter.setText(this.userIdText, userIdString);
      TextViewBindingAdapter.setText(this.nameText, userProfileName);
    }
  }
}
