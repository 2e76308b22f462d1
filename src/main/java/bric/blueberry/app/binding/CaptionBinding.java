/*
 * Binds an EnvFragment.Checking view model to the inherited titleView and subtitleView under a
 * LinearLayout root. setViewModel stores the model, marks bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock. If bit 0x1 or the invalidate-all
 * bit 0x2 is set, it copies getNumber into the title and getText into the subtitle. The public
 * constructor maps the views, and the private one finishes with invalidateAll, so the first bind
 * always writes both texts.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui2.EnvFragment;

public class CaptionBinding extends ItemEnvDegBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all ones, but the private constructor's invalidateAll overwrites it with 0x2
     * before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final LinearLayout mboundView0;

    public CaptionBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 covers the root at index 0 and the two tagged text views at 1 and 2, which
        // the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(EnvFragment.Checking viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        EnvFragment.Checking viewModel = this.mViewModel;
        String viewModelNumber = null;
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        CharSequence viewModelSubtitle;
        // With a null model both values stay null, so the views are cleared rather than left
        // showing old text.
        if (viewModelDirtyFlags != 0L && viewModel != null) {
            viewModelNumber = viewModel.getNumber();
            viewModelSubtitle = viewModel.getText();
        } else {
            viewModelSubtitle = null;
        }
        if (viewModelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelNumber);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
