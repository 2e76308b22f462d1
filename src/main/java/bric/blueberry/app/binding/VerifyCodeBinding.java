/*
 * Binds a PhoneBindViewModel and a click listener to two EditTexts and two Buttons, with two-way
 * text. Dirty bits: 0x1 code2, 0x2 phone2, 0x4 view model, 0x8 click listener, 0x10 full
 * invalidation. code2 is shown in phoneInput and phone2 in codeInput, and the two watchers write
 * edits back along the same pairs. executeBindings reads and registers each LiveData only when its
 * mask is hit. The view model itself is not observed, so a new model comes in only through
 * setViewModel.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.PhoneBindViewModel;

public class VerifyCodeBinding extends PhoneBindBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // writes the text of phoneInput back into viewModel.code2
    private InverseBindingListener mCodeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(VerifyCodeBinding.this.phoneInput);
            PhoneBindViewModel viewModel = VerifyCodeBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelGetCode2 = viewModel.getCode2();
                if (viewModelGetCode2 != null) {
                    // setValue is the main-thread LiveData setter; the registered observer then
                    // marks 0x1 and rebinds phoneInput, where setText skips the unchanged text.
                    viewModelGetCode2.setValue(value);
                }
            }
        }
    };
    // writes the text of codeInput back into viewModel.phone2
    private InverseBindingListener mPhoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(VerifyCodeBinding.this.codeInput);
            PhoneBindViewModel viewModel = VerifyCodeBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelGetPhone2 = viewModel.getPhone2();
                if (viewModelGetPhone2 != null) {
                    // Same round trip for phone2: the observer marks 0x2, and codeInput is set
                    // again only if its text differs.
                    viewModelGetPhone2.setValue(value);
                }
            }
        }
    };
    /**
     * All bits are set at creation; the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.send, 6);
    }

    public VerifyCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 1, the phone2 LiveData; a BR._all notice marks 0x2, so only codeInput's
     * text is rebound.
     */
    private boolean onChangeViewModelPhone2(MutableLiveData<String> Phone2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PhoneBindViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 sits in both text masks 0x15 and 0x16, so a new model re-reads and re-registers
            // both LiveData but leaves the click listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        PhoneBindViewModel viewModel = this.mViewModel;
        View.OnClickListener clickListener = this.mClickListener;
        String viewModelCode2Value;
        String viewModelPhone2Value;
        // 0x17 is the union of the data bits and the invalidate bit; the click bit 0x8 alone skips
        // all reads.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<String> viewModelGetCode2;
                if (viewModel != null) {
                    viewModelGetCode2 = viewModel.getCode2();
                } else {
                    viewModelGetCode2 = null;
                }
                // Registration slot 0 drops any LiveData from an earlier model and a null clears
                // it; values arrive only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelGetCode2);
                if (viewModelGetCode2 != null) {
                    viewModelCode2Value = viewModelGetCode2.getValue();
                } else {
                    viewModelCode2Value = null;
                }
            } else {
                viewModelCode2Value = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<String> viewModelGetPhone2;
                if (viewModel != null) {
                    viewModelGetPhone2 = viewModel.getPhone2();
                } else {
                    viewModelGetPhone2 = null;
                }
                updateLiveDataRegistration(1, viewModelGetPhone2);
                if (viewModelGetPhone2 != null) {
                    viewModelPhone2Value = viewModelGetPhone2.getValue();
                } else {
                    viewModelPhone2Value = null;
                }
            } else {
                viewModelPhone2Value = null;
            }
        } else {
            viewModelPhone2Value = null;
            viewModelCode2Value = null;
        }
        // Mask 0x18: a new click listener or a full invalidation sets the same listener on both
        // buttons, null included.
        if ((dirtyFlags & 0x18L) != 0) {
            this.closeButton.setOnClickListener(clickListener);
            this.sendCodeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelCode2Value);
        }
        // Only a full invalidation attaches the watchers, so they are installed once on the first
        // bind rather than after each text change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, mCodeTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, mPhoneTextWatcher);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelPhone2Value);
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the LiveData slots: 0 for code2 and 1 for phone2.
        super(bindingComponent, root, 2
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (Button) bindings[4]
            , (EditText) bindings[1]
            , (Button) bindings[6]
            , (TextView) bindings[5]
            );
        this.closeButton.setTag(null);
        this.phoneInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendCodeButton.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x10 set, which still hits every mask.
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // 0x8 is in no text mask, so only the buttons are rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return makes the base class schedule a rebind; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode2((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPhone2((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0, the code2 LiveData; BR._all marks 0x1, which refreshes only phoneInput.
     */
    private boolean onChangeViewModelCode2(MutableLiveData<String> Code2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
