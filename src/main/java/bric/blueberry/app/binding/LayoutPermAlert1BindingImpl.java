/*
 * Wires the permission alert layout without data. mapBindings fills an eight-slot array from the
 * id table, and the constructor hands the views to the base class by slot and keeps the root
 * ConstraintLayout. The dirty mask only records that a rebind is pending until executeBindings
 * clears it.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.app.R;

public class LayoutPermAlert1BindingImpl extends LayoutPermAlert1Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every child view is found by id into slots 1 to 7. Slot 0 is the root, whose tag is the only
    // one cleared.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.perm_list, 3);
    sViewsWithIds.put(R.id.contact_server, 4);
    sViewsWithIds.put(R.id.perm_guide, 5);
    sViewsWithIds.put(R.id.middle_bottom, 6);
    sViewsWithIds.put(R.id.next, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: full rebind requested
  private long mDirtyFlags = -1L;

  public LayoutPermAlert1BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutPermAlert1BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slots are reordered into parameter order: the contact text is slot 4, the header 1, the
    // barrier 6, next 7, the guide 5, the list 3 and the title 2.
    super(bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[1], (Barrier) bindings[6], (Button) bindings[7], (TextView) bindings[5], (RecyclerView) bindings[3], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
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
      // No view reads a variable, so a pass only resets the flag, and hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
