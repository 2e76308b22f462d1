/*
 * Concrete binding for the grid cell: the constructor maps eight views into an array, passes seven
 * of them to ItemGridCallBinding and keeps the root ConstraintLayout itself. It observes nothing,
 * so only invalidateAll sets dirtyFlags and only executeBindings clears it.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.multitype.CallItem;

public class ItemGridCallBindingImpl extends ItemGridCallBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 come from these ids; slot 0 is the root, found by its tag, which makes the eight
   * slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pic, 1);
    sViewsWithIds.put(R.id.status, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.badges, 4);
    sViewsWithIds.put(R.id.constellations, 5);
    sViewsWithIds.put(R.id.end_badge, 6);
    sViewsWithIds.put(R.id.tags, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, so every bit is set and the binding counts as pending from construction;
   * invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  public ItemGridCallBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemGridCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (bric.blueberry.live.widgets.UserBadgesView) bindings[4]
        , (bric.blueberry.live.widgets.ColorTagView) bindings[5]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (bric.blueberry.live.widgets.TagCloudLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * The superclass is told of zero observable slots, so every change report returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setItem(@Nullable CallItem Item) {
  }

  /**
   * Clearing dirtyFlags is all this pass does, and hasPendingBindings then returns false until the
   * next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
