/*
 * Binds a SplashViewModel to the splash overlay: the message text comes from one LiveData and the
 * visibility of the content layout from another. setViewModel stores the model and marks it dirty.
 * executeBindings then fetches both LiveData sources and registers them in slots 0 and 1, so later
 * value changes call onFieldChange, before writing the text and hidden state. Dirty bits split the
 * work: 0x1 for the state value, 0x2 for the message value, 0x4 for a new view model and 0x8 for a
 * full invalidate.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui2.SplashViewModel;

import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class SplashOverlayBindingImpl extends SplashOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The welcome ad and slogan are found by id at slots 3 and 4; slots 1 and 2, the content
        // layout and the message, come from binding tags.
        sViewsWithIds.put(R.id.welcome_ad, 3);
        sViewsWithIds.put(R.id.slogan, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SplashOverlayBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SplashOverlayBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 2 gives one slot to each observed LiveData.
        super(bindingComponent, root, 2
                // message
                , (TextView) bindings[2]
                // appInfo
                , (LinearLayout) bindings[1]
                // slogan
                , (ImageView) bindings[4]
                // welcome_ad
                , (ImageView) bindings[3]);
        this.messageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls within both masks, 0xd and 0xe, so a full invalidate refreshes both the
            // text and the visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the state LiveData and slot 1 the message LiveData, matching the
                // updateLiveDataRegistration indices in executeBindings.
                return onChangeViewModelAppInfoState((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives as BR._all; it sets 0x1 and returns true so a rebind is scheduled.
     */
    private boolean onChangeViewModelAppInfoState(androidx.lifecycle.MutableLiveData<Integer> viewModelAppInfoState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(LiveData<String> viewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SplashViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelAppInfoState = null;
        LiveData<String> viewModelMessage = null;
        String viewModelMessageGet = null;
        Integer viewModelAppInfoStateGet = null;
        boolean viewModelAppInfoStateIsNull = false;
        boolean appInfoHidden = false;
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8 together: the state value changed, the model was replaced,
            // or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                viewModelAppInfoState = viewModel != null ? viewModel.getCd() : null;
                // Re-registering points slot 0 at the current model's LiveData; with a null model,
                // the slot is cleared.
                updateLiveDataRegistration(0, viewModelAppInfoState);

                if (viewModelAppInfoState != null) {
                    viewModelAppInfoStateGet = viewModelAppInfoState.getValue();
                }

                viewModelAppInfoStateIsNull = viewModelAppInfoStateGet == null;

                // 0x20: value missing, 0x10: value present and must be checked
                if (viewModelAppInfoStateIsNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together, the message counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {
                viewModelMessage = viewModel != null ? viewModel.getCdText() : null;
                updateLiveDataRegistration(1, viewModelMessage);

                if (viewModelMessage != null) {
                    viewModelMessageGet = viewModelMessage.getValue();
                }
            }
        }
        // For example, a state value of 3 sets 0x10 and safeUnbox gives 3, so this is false and
        // the content shows; a value of 0 or a negative value makes it true.
        boolean viewModelAppInfoStateNotPositive = (dirtyFlags & 0x10L) != 0
                && ViewDataBinding.safeUnbox(viewModelAppInfoStateGet) <= 0;

        if ((dirtyFlags & 0xdL) != 0) {
            // A null state hides the content, as does a value of zero or less; only a positive
            // value shows it.
            appInfoHidden = viewModelAppInfoStateIsNull ? true : viewModelAppInfoStateNotPositive;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null message, or a null model, sets the text to null.
            TextViewBindingAdapter.setText(this.messageView, viewModelMessageGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, if only the message changed, dirty is 0x2 and 0x2 & 0xd is 0, so the
            // visibility is left as it was.
            BindingAdaptersKt.setHidden(this.contentLayout, appInfoHidden);
        }
    }
}
