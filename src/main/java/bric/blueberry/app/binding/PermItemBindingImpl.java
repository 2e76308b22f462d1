/*
 * Fills item_perm from an AbsPermChecker. setItem stores the checker, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the flags under the
 * lock. It reads checked, name and desc from the item and formats the name into the txt_brackets
 * string. It then updates the action button, the check box, the title and the description in one
 * go.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.guide.AbsPermChecker;
import androidx.databinding.adapters.TextViewBindingAdapter;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class PermItemBindingImpl extends PermItemBinding
{
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so pending work is reported until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public PermItemBindingImpl(@NonNull DataBindingComponent indexes, @NonNull View root)
    {
        // There are five bound views: 0 is the root ConstraintLayout, 1 the description, 2 the
        // title, 3 the action button and 4 the check box.
        this(indexes, root, mapBindings(indexes, root, 5, sIncludes, sViewsWithIds));
    }

    private PermItemBindingImpl(DataBindingComponent indexes, View root, Object[] bindings)
    {
        // These indexes must follow that order. The title and description are both TextViews, so
        // swapping 1 and 2 would swap them silently.
        super(indexes, root, 0, (Button) bindings[3], (CheckedTextView) bindings[4],
              (TextView) bindings[2], (TextView) bindings[1]);
        this.actionButton.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.setRootTag(root);
        // Forces a first pass even with no item, so the views start from the null-item values.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void setItem(@Nullable AbsPermChecker Item)
    {
        this.mItem = Item;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are notified under BR.permChecker, not under a property named
        // after the setter.
        notifyPropertyChanged(BR.permChecker);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = false;
        CharSequence name = null;
        CharSequence desc = null;
        String nameString = null;
        boolean nameEmpty = false;
        // Read once into a local so the whole pass uses one item even if setItem replaces the
        // field mid-pass.
        final AbsPermChecker Item = mItem;

        if ((dirtyFlags & 0x3L) != 0)
        {
            // With a null item, checked stays false and name and desc stay null. The name is still
            // formatted into txt_brackets, and nameEmpty becomes true.
            if (Item != null)
            {
                checked = Item.isChecked();
                name = Item.getName();
                desc = Item.getDesc();
            }
            // The title shows the formatted string, but its visibility comes from the raw name. A
            // name of "" gives nameEmpty true even if the formatted string is not empty.
            nameString = this.titleText.getResources().getString(R.string.txt_brackets, name);
            nameEmpty = TextUtils.isEmpty(name);
        }
        if ((dirtyFlags & 0x3L) != 0)
        {
            // checked drives both views. If isChecked() is true, setHidden receives true for the
            // button and the check box is checked. If it is false, setHidden receives false and
            // the box is unchecked.
            BindingAdaptersKt.setHidden(this.actionButton, checked);
            this.checkBox.setChecked(checked);
            TextViewBindingAdapter.setText(this.titleText, nameString);
            BindingAdaptersKt.setHidden(this.titleText, nameEmpty);
            TextViewBindingAdapter.setText(this.descText, desc);
        }
    }
}
