/*
 * Shows or hides four LabelLayout rows from four Boolean LiveData of a PolicyViewModel. Dirty bits
 * 0x1, 0x2, 0x4 and 0x8 mark changes in polUsers, polExpImprove, polStoreSpace and polPrivacy,
 * reported through onFieldChange. Bit 0x10 marks a new view model and 0x20 a full invalidation.
 * executeBindings snapshots and clears the bits, re-reads and re-registers only the LiveData whose
 * mask is hit, negates each value and passes it to utilHide for the matching label. Each label's
 * mask holds its own bit plus 0x10 and 0x20, so one policy change touches one label.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bric.blueberry.app.BR;
import bric.blueberry.live.ui2.PolicyViewModel;
import bric.blueberry.live.widgets.LabelLayout;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class LabelsBinding extends AboutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set at creation; invalidateAll in the private constructor replaces this with
     * 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final LinearLayout mboundView0;

    public LabelsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 3, the polPrivacy LiveData; only a BR._all notice sets 0x8, and
     * returning true lets the base class schedule the rebind.
     */
    private boolean onChangeFlag8(MutableLiveData<Boolean> Flag8, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag2(MutableLiveData<Boolean> Flag2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag4(MutableLiveData<Boolean> Flag4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PolicyViewModel viewModel) {
        // Bit 0x10 lies in all four label masks, so a new model re-reads and re-registers every
        // LiveData; the model object itself is not observed.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private LabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData registered in executeBindings under ids 0 to 3.
        super(bindingComponent, root, 4
            , (LabelLayout) bindings[2]
            , (LabelLayout) bindings[4]
            , (LabelLayout) bindings[3]
            , (LabelLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PolicyViewModel viewModel = this.mViewModel;
        // each flag is the negation of the matching viewModel value
        boolean polUsersOff;
        boolean polExpImproveOff;
        boolean polStoreSpaceOff;
        boolean polPrivacyOff;
        // 0x3f is the union of all six bits; if none is set, every flag stays false and none of
        // the label checks below pass.
        if ((dirtyFlags & 0x3fL) != 0) {
            Boolean missingValue = null;
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelPolUsers;
                if (viewModel != null) {
                    viewModelPolUsers = viewModel.getPolUsers();
                } else {
                    viewModelPolUsers = null;
                }
                // Registering id 0 swaps out any LiveData held in that slot, so updates stop
                // arriving from an old view model, and a null just unregisters; changes are
                // delivered only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelPolUsers);
                // A missing LiveData or a null value unboxes to false, so the label flag becomes
                // true; e.g. polUsers holding true yields false, and holding null yields true.
                polUsersOff = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelPolUsers != null ? viewModelPolUsers.getValue() : null)));
            } else {
                polUsersOff = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelPolExpImprove;
                if (viewModel != null) {
                    viewModelPolExpImprove = viewModel.getPolExpImprove();
                } else {
                    viewModelPolExpImprove = null;
                }
                updateLiveDataRegistration(1, viewModelPolExpImprove);
                polExpImproveOff = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelPolExpImprove != null ? viewModelPolExpImprove.getValue() : null)));
            } else {
                polExpImproveOff = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelPolStoreSpace;
                if (viewModel != null) {
                    viewModelPolStoreSpace = viewModel.getPolStoreSpace();
                } else {
                    viewModelPolStoreSpace = null;
                }
                updateLiveDataRegistration(2, viewModelPolStoreSpace);
                polStoreSpaceOff = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelPolStoreSpace != null ? viewModelPolStoreSpace.getValue() : null)));
            } else {
                polStoreSpaceOff = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelPolPrivacy;
                if (viewModel != null) {
                    viewModelPolPrivacy = viewModel.getPolPrivacy();
                } else {
                    viewModelPolPrivacy = null;
                }
                updateLiveDataRegistration(3, viewModelPolPrivacy);
                // missingValue is null, so this branch reads the same as the other three.
                polPrivacyOff = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelPolPrivacy != null ? viewModelPolPrivacy.getValue() : missingValue)));
            } else {
                polPrivacyOff = false;
            }
        } else {
            polPrivacyOff = false;
            polUsersOff = false;
            polExpImproveOff = false;
            polStoreSpaceOff = false;
        }
        // Labels map to sources as first to privacy, second to expImprove, third to users and
        // fourth to storeSpace; e.g. a polStoreSpace change sets only 0x4, so only the fourth
        // label is passed to utilHide.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.utilHide(this.firstLabel, polPrivacyOff);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.utilHide(this.secondLabel, polExpImproveOff);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.utilHide(this.thirdLabel, polUsersOff);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.utilHide(this.fourthLabel, polStoreSpaceOff);
        }
    }

    /**
     * Local ids match the registration ids in executeBindings: 0 polUsers, 1 polExpImprove, 2
     * polStoreSpace, 3 polPrivacy; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlag1((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFlag2((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeFlag4((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeFlag8((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Same pattern as the other handlers, for local field 0 and bit 0x1.
     */
    private boolean onChangeFlag1(MutableLiveData<Boolean> Flag1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
