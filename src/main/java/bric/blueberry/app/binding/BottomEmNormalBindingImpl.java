/*
 * Concrete binding for layout_bottom_em_normal that turns the text variable into view state.
 * setText and invalidateAll set bits in mDirtyFlags and ask the runtime for a rebind. Later,
 * executeBindings takes and clears those bits under the lock. If any bit was set, it puts the text
 * into the label and passes an emptiness flag to setHidden for both the divider and the label.
 * hasPendingBindings reports whether bits are still waiting to be collected.
 */
package bric.blueberry.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

import bric.blueberry.app.BR;

public class BottomEmNormalBindingImpl extends BottomEmNormalBinding
{
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the text changed and 0x2 means a full invalidation. The initial -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public BottomEmNormalBindingImpl(@NonNull DataBindingComponent indexes, @NonNull View root)
    {
        // The layout has three bound views and no includes or id-only views, so both lookup tables
        // are null.
        this(indexes, root, mapBindings(indexes, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomEmNormalBindingImpl(DataBindingComponent indexes, View root, Object[] bindings)
    {
        // bindings[0] is the container, bindings[1] the label and bindings[2] the divider. These
        // indexes must match the superclass parameter order, or the casts fail or put views in the
        // wrong fields.
        super(indexes, root, 0, (LinearLayout) bindings[0], (View) bindings[2], (TextView) bindings[1]);
        // Clearing the tags removes the markers data binding uses to find views once they have
        // been mapped.
        this.container.setTag(null);
        this.divider.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass binds the current text even if setText is never
        // called.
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
    public void setText(@Nullable CharSequence Text)
    {
        this.mText = Text;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change listeners registered on this binding learn that the text property
        // changed.
        notifyPropertyChanged(BR.text);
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
        boolean textEmpty = false;
        final CharSequence Text = mText;

        // Either bit triggers the same work. For example, setText("") after the first bind sets
        // 0x1, so textEmpty becomes true. The label is set to the empty text and setHidden
        // receives true for both views. setText("Hi") gives textEmpty false instead.
        if ((dirtyFlags & 0x3L) != 0)
        {
            textEmpty = TextUtils.isEmpty(Text);
        }
        if ((dirtyFlags & 0x3L) != 0)
        {
            BindingAdaptersKt.setHidden(this.divider, textEmpty);
            TextViewBindingAdapter.setText(this.label, Text);
            BindingAdaptersKt.setHidden(this.label, textEmpty);
        }
    }
}
