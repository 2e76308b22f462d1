/*
 * Wires the media-pic item without any data. mapBindings fills a three-slot array from
 * sViewsWithIds, and the constructor takes the root FrameLayout from slot 0 and the cover and
 * title from slots 1 and 2. The dirty mask only records whether a rebind is pending.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.MaskImageView;

public class ItemVInfoMediaPicBindingImpl extends ItemVInfoMediaPicBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Both child views are found by id into slots 1 and 2. Only the root's tag is cleared in the
    // constructor.
    sViewsWithIds.put(R.id.big_cover, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  // bit 0: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemVInfoMediaPicBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemVInfoMediaPicBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (MaskImageView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on a variable, so a pass consists only of clearing the pending flag. After
      // that, hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
}
