/*
 * Binds an OptionItem to a layout with an avatar image and a label inside a ConstraintLayout root,
 * filling the views declared by AvatarTextBinding. setModel stores the item, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. executeBindings swaps the flags out under the
 * lock. When either bit is set, it reads the icon resource and text from the item, passes the icon
 * to loadImageResId and sets the text on the label.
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

import bric.blueberry.app.BR;
import bric.blueberry.live.ui2.OptionItem;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LiveInfoBinding extends AvatarTextBinding
{
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveInfoBinding(@NonNull DataBindingComponent indexes, @NonNull View root)
    {
        // There are three bound views: index 0 is the root ConstraintLayout, 1 the avatar and 2
        // the label.
        this(indexes, root, mapBindings(indexes, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveInfoBinding(DataBindingComponent indexes, View root, Object[] bindings)
    {
        super(indexes, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // Forces a first pass even when no model is set. That pass passes icon 0 and null text to
        // the views.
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
    public void setModel(@Nullable OptionItem Model)
    {
        this.mModel = Model;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are notified under BR.item, not under a property named after
        // the setter.
        notifyPropertyChanged(BR.item);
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
        int iconResId = 0;
        CharSequence text = null;
        // Read once into a local so the whole pass works on one item even if setModel replaces the
        // field meanwhile.
        final OptionItem Model = mModel;

        if ((dirtyFlags & 0x3L) != 0)
        {
            // A null model leaves iconResId at 0 and text at null. So setting the model to null
            // after a real item passes 0 to loadImageResId and clears the label text.
            if (Model != null)
            {
                iconResId = Model.getIconRes();
                text = Model.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0)
        {
            BindingAdaptersKt.loadImageResId(this.avatar, iconResId);
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
}
