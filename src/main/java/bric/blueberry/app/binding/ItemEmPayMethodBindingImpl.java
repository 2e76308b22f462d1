/*
 * Fills the pay-method row from a UserCardState. setUserCard, also reached through setVariable
 * with BR.item, stores the card, sets dirty bit 0 and asks the base class to rebind.
 * executeBindings later takes and clears the dirty mask under the lock, reads icon resource, title
 * and checked state, and writes them to the three views. A full invalidation (bit 1) follows the
 * same path, so a fresh binding shows either the current card or the empty defaults.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.user.UserViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class ItemEmPayMethodBindingImpl extends ItemEmPayMethodBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: bound variable changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemEmPayMethodBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemEmPayMethodBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
    this.iconImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.checkImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops a pending bit 0. That loses nothing, because
      // executeBindings treats both bits alike through mask 0x3.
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
    // Any id other than BR.item returns false. A value that is not a UserCardState makes the cast
    // throw.
    if (BR.item == variableId) {
      setUserCard((UserViewModel.UserCardState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserCard(@Nullable UserViewModel.UserCardState userCard) {
    this.mUserCard = userCard;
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
      // Reading and clearing in one synchronized block means a setter running during a pass sets a
      // fresh bit and triggers another pass, instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int userCardIconImageGetValue = 0;
    CharSequence userCardTitleGet = null;
    boolean userCardSelfGetValueNot = false;
    UserViewModel.UserCardState userCard = mUserCard;

    if ((dirtyFlags & 0x3L) != 0) {

        // With no card the defaults stay: icon resource 0, null title and checked false. After the
        // negation below that gives setHidden(checkImage, true).
        if (userCard != null) {
          userCardIconImageGetValue = userCard.getIconRes();
          userCardTitleGet = userCard.getTitle();
          userCardSelfGetValueNot = userCard.isChecked();
        }

        // the check mark is hidden unless the item is checked
        userCardSelfGetValueNot = !userCardSelfGetValueNot;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdaptersKt.setImageResId(this.iconImage, userCardIconImageGetValue);
      TextViewBindingAdapter.setText(this.titleText, userCardTitleGet);
      BindingAdaptersKt.setHidden(this.checkImage, userCardSelfGetValueNot);
    }
  }
}
