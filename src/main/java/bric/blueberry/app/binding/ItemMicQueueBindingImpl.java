/*
 * Fills a mic-queue row from a SeatUser. setMicQueueItem, or setVariable with BR.item, stores the
 * user, marks bit 0 dirty and requests a rebind. executeBindings then snapshots and clears the
 * dirty mask and reads the avatar URL, user name and seat id. It formats the mic_applied string
 * with the seat id and writes the image and both texts. The two buttons are only located by id and
 * receive no bound values.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.model.SeatUser;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ItemMicQueueBindingImpl extends ItemMicQueueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The buttons have no binding expressions, so they are found by id rather than by tag. Their
    // slots 4 and 5 follow the tagged views in slots 1 to 3 of the six-slot array.
    sViewsWithIds.put(R.id.negative, 4);
    sViewsWithIds.put(R.id.positive, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: bound variable changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemMicQueueBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMicQueueBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Argument order differs from slot order: negative comes from slot 4, positive from slot 5 and
    // applyText from slot 3.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[4], (Button) bindings[5], (TextView) bindings[3]);
    this.iconImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    // Only the tag-located views get their tag cleared; the two buttons are left untouched.
    this.applyText.setTag(null);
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
    // Any other id returns false. A value that is not a SeatUser makes the cast throw.
    if (BR.item == variableId) {
      setMicQueueItem((SeatUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMicQueueItem(@Nullable SeatUser micQueueItem) {
    this.mMicQueueItem = micQueueItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
    String micQueueItemAvatarUrl = null;
    SeatUser micQueueItem = mMicQueueItem;
    String micQueueItemUserName = null;
    String applyTextAndroidStringMicApplied0 = null;
    android.content.res.Resources applyTextResources = null;
    String micQueueItemSeatId = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (micQueueItem != null) {
          micQueueItemAvatarUrl = micQueueItem.getAvatarUrl();
          micQueueItemUserName = micQueueItem.getUserName();
          micQueueItemSeatId = micQueueItem.getSeatId();
        }

        // The resources come from applyText itself, so the string resolves against that view's
        // context and configuration.
        applyTextResources = applyText.getResources();

        // The seat id is the format argument. With no user it is null, and the string is still
        // formatted with that null rather than skipped.
        applyTextAndroidStringMicApplied0 = applyTextResources.getString(R.string.mic_applied, micQueueItemSeatId);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdaptersKt.loadImage(this.iconImage, micQueueItemAvatarUrl, null);
      TextViewBindingAdapter.setText(this.nameText, micQueueItemUserName);
      TextViewBindingAdapter.setText(this.applyText, applyTextAndroidStringMicApplied0);
    }
  }
}
