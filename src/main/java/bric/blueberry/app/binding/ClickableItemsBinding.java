/*
 * Wires three clickable panels to a CasterPubViewModel: the first panel calls pubRoom, the second
 * pub1v1 and the third pubTimeline, each with the clicked view. setViewModel stores the model and
 * sets bit 1. executeBindings then reuses or creates one listener object per panel, points it at
 * the current model and installs it. When the model is null, every panel gets a null listener,
 * which removes handlers left from an earlier model. The three listener classes share one
 * contract: setValue returns the listener itself for a non-null model and null otherwise, and that
 * return value is what the panel receives.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui.caster.CasterPubViewModel;

public class ClickableItemsBinding extends CasterPubBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    /**
     * Cached across rebinds, so a new view model swaps the target inside the same listener instead
     * of allocating a new one.
     */
    private FirstClickListener mViewModelPubRoomAndroidViewViewOnClickListener;
    private SecondClickListener mViewModelPub1v1AndroidViewViewOnClickListener;
    private ThirdClickListener mViewModelPubTimelineAndroidViewViewOnClickListener;
    private final LinearLayout mboundView0;

    public static class FirstClickListener implements View.OnClickListener {
        private CasterPubViewModel value;

        /**
         * Returning null for a null model gives the panel a null listener, so onClick runs only
         * while value is set.
         */
        public FirstClickListener setValue(CasterPubViewModel casterPubViewModel) {
            this.value = casterPubViewModel;
            if (casterPubViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the model from the latest setValue.
            this.value.pubRoom(view);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {
        private CasterPubViewModel value;

        /**
         * Same contract as FirstClickListener.setValue: it returns this for a model and null
         * without one.
         */
        public SecondClickListener setValue(CasterPubViewModel casterPubViewModel) {
            this.value = casterPubViewModel;
            if (casterPubViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.pub1v1(view);
        }
    }

    public static class ThirdClickListener implements View.OnClickListener {
        private CasterPubViewModel value;

        /**
         * Same contract as FirstClickListener.setValue: it returns this for a model and null
         * without one.
         */
        public ThirdClickListener setValue(CasterPubViewModel casterPubViewModel) {
            this.value = casterPubViewModel;
            if (casterPubViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.pubTimeline(view);
        }
    }

    public ClickableItemsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ClickableItemsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 3 are the first, second and third panels; slot 0 is the root layout.
        super(bindingComponent, view, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstPanel.setTag(null);
        this.secondPanel.setTag(null);
        this.thirdPanel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(CasterPubViewModel casterPubViewModel) {
        this.viewModel = casterPubViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.casterPubViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        SecondClickListener secondClickListener;
        ThirdClickListener thirdClickListener;
        FirstClickListener firstClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CasterPubViewModel casterPubViewModel = this.viewModel;
        // Skips listener setup when neither the model bit nor the full-rebind bit is set, or when
        // there is no model. In the second case the panels are still updated below, with null
        // listeners.
        if ((dirtyFlags & 3) == 0 || casterPubViewModel == null) {
            thirdClickListener = null;
            secondClickListener = null;
            firstClickListener = null;
        } else {
            // Listeners are created once and reused with the current view model
            ThirdClickListener thirdListener = this.mViewModelPubTimelineAndroidViewViewOnClickListener;
            if (thirdListener == null) {
                thirdListener = new ThirdClickListener();
                this.mViewModelPubTimelineAndroidViewViewOnClickListener = thirdListener;
            }
            thirdClickListener = thirdListener.setValue(casterPubViewModel);
            FirstClickListener firstListener = this.mViewModelPubRoomAndroidViewViewOnClickListener;
            if (firstListener == null) {
                firstListener = new FirstClickListener();
                this.mViewModelPubRoomAndroidViewViewOnClickListener = firstListener;
            }
            firstClickListener = firstListener.setValue(casterPubViewModel);
            SecondClickListener secondListener = this.mViewModelPub1v1AndroidViewViewOnClickListener;
            if (secondListener == null) {
                secondListener = new SecondClickListener();
                this.mViewModelPub1v1AndroidViewViewOnClickListener = secondListener;
            }
            secondClickListener = secondListener.setValue(casterPubViewModel);
        }
        // Uses the same mask, so a pass with no pending bits leaves the panels' current listeners
        // untouched.
        if ((dirtyFlags & 3) != 0) {
            this.firstPanel.setOnClickListener(firstClickListener);
            this.secondPanel.setOnClickListener(secondClickListener);
            this.thirdPanel.setOnClickListener(thirdClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone; mask 3 then reinstalls all three listeners on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so only setViewModel and invalidateAll can trigger a rebind.
        return false;
    }
}
