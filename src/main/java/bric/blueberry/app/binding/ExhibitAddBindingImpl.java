/*
 * Concrete binding for item_exhibit_add, whose layout has one mapped view, an ImageView at binding
 * index 0, and nothing to bind. The dirty-flag bookkeeping still runs so the runtime's rebind
 * cycle completes. invalidateAll sets a bit and requests a rebind, and executeBindings only clears
 * the flags.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class ExhibitAddBindingImpl extends ExhibitAddBinding
{
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ImageView addImage;
    /**
     * Starts at -1 so hasPendingBindings reports true until bindings first run; the constructor
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ExhibitAddBindingImpl(@NonNull DataBindingComponent indexes, @NonNull View root)
    {
        this(indexes, root, mapBindings(indexes, root, 1, sIncludes, sViewsWithIds));
    }

    private ExhibitAddBindingImpl(DataBindingComponent indexes, View root, Object[] bindings)
    {
        super(indexes, root, 0);
        this.addImage = (ImageView) bindings[0];
        // Clears the data binding marker tag now that the view has been mapped.
        this.addImage.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x1L;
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
    protected void executeBindings()
    {
        synchronized (this)
        {
            // With no variables, clearing the flags is the whole pass. Without it,
            // hasPendingBindings would keep returning true after every rebind.
            mDirtyFlags = 0;
        }
    }
}
