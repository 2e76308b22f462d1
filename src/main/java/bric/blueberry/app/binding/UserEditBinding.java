/*
 * Binds a phone-and-code entry screen to a UserPropertyViewModel plus two plain ints, step and
 * countdown. The view model's title, phone and code LiveData fill titleText, phoneEdit and
 * codeEdit. Step and countdown are formatted into phoneEdit's hint. Setters and observer callbacks
 * only set bits in dirtyFlags and request a rebind, and executeBindings takes and clears them and
 * updates just the matching views. Edits in phoneEdit and codeEdit are written back to the view
 * model's phone and code by two inverse listeners.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.UserPropertyViewModel;

public class UserEditBinding extends WxModBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids without binding expressions, placed at bindings indices 4 to 6 after the tagged views at
     * 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Copies phoneEdit's text into the view model's phone; skipped while no view model is set or
     * phone is null.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(phoneEdit);
            UserPropertyViewModel viewModel = UserEditBinding.this.user;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    // viewModel.phone.setValue
                    viewModelPhone.setValue(value);
                }
            }
        }
    };
    /**
     * Copies codeEdit's text into the view model's code, with the same null skips.
     */
    private InverseBindingListener hintListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(codeEdit);
            UserPropertyViewModel viewModel = UserEditBinding.this.user;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    // viewModel.code.setValue
                    viewModelCode.setValue(value);
                }
            }
        }
    };
    /**
     * Bits: 1 code, 2 phone, 4 title, 8 user replaced, 16 step, 32 countdown, 64 full
     * invalidation. All access holds the lock on this binding.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tips_hearder, 5);
        sViewsWithIds.put(R.id.ok, 6);
    }

    public UserEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching onFieldChange cases 0 to 2. The casts
        // must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 3,

                (Button) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[5],

                (TextView) bindings[4],
                (EditText) bindings[2],
                (EditText) bindings[1]);

        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        setRootTag(root);

        // Overwrites the -1 above with the full-invalidation bit and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask executeBindings tests, so all values are re-read, the hint is
            // rebuilt and the text watchers are attached.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean dirtyFlagsIsNotZero;
        synchronized (this) {
            dirtyFlagsIsNotZero = this.dirtyFlags != 0;
        }
        return dirtyFlagsIsNotZero;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case BR.user:
            this.setUser((UserPropertyViewModel) variable);
            break;
        case BR.step:
            // Step and countdown arrive boxed and are unboxed for the int setters, so a null value
            // must not be passed for either.
            this.setStep((Integer) variable);
            break;
        case BR.countdown:
            this.setCountdown((Integer) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable UserPropertyViewModel variable) {
        this.user = variable;
        synchronized (this) {
            // Bit 8 is in the code, phone and title masks, so a new view model re-reads all three
            // and moves their observers.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setStep(int variable) {
        this.step = variable;
        synchronized (this) {
            // Step and countdown are not observed; each setter must be called again for the hint
            // to change.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }


    @Override
    public void setCountdown(int variable) {
        this.countdown = variable;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.countdown);
        super.requestRebind();
    }


    /**
     * Processes binding data invalidation for given view model field.
     *
     * @param viewModelIndex Index of the view model field that was invalidated.
     * @param viewModelField The data object that has been invalidated.
     * @param fieldId        Field descriptor id of the data object.
     * @return True if the given index and field id are observed by this binding.
     */
    @Override
    protected boolean onFieldChange(int viewModelIndex, Object viewModelField, int fieldId) {

        // Indices match the registration slots in executeBindings: 0 code, 1 phone, 2 title. Any
        // other index returns false.
        switch (viewModelIndex) {
        case 0:
            // viewModel.code
            return onHintChanged((MutableLiveData<String>) viewModelField, fieldId);
        case 1:
            // viewModel.phone
            return onNameChanged((MutableLiveData<String>) viewModelField, fieldId);
        case 2:
            // viewModel.title
            return onLimitChanged((MutableLiveData<String>) viewModelField, fieldId);
        }
        return false;
    }

    private boolean onHintChanged(@Nullable MutableLiveData<String> viewModelField, int fieldId) {
        switch (fieldId) {
        // Only whole-object changes count; other field ids return false.
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(@Nullable MutableLiveData<String> viewModelField, int fieldId) {
        switch (fieldId) {
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onLimitChanged(@Nullable MutableLiveData<String> viewModelField, int fieldId) {
        switch (fieldId) {
        case BR._all:
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock keeps changes that arrive during the view updates for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        UserPropertyViewModel viewModel = this.user;
        String nameGet = null;
        String limitGet = null;
        int dataBindingUtilSdkIntGetStepSStep = 0;
        int dataBindingUtilSdkIntGetCountdown = 0;
        MutableLiveData<String> viewModelMutableNameGet = null;
        LiveData<String> viewModelMutableLimitGet = null;
        String hintGet = null;
        MutableLiveData<String> viewModelHint = null;

        // 0x4f covers the three observed fields, the user bit and full invalidation; step and
        // countdown (16, 32) are left to the 0x70 test below.
        if ((dirtyFlags & 0x4fL) != 0) {


            // 0x49 is code (1), user (8) and full invalidation (64).
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelHint = viewModel.getCode();
                }
                // Registered even when null, so a previous code observer in slot 0 is dropped once
                // the view model is gone.
                updateLiveDataRegistration(0, viewModelHint);

                if (viewModelHint != null) {
                    // read viewModel.code.getValue()
                    hintGet = viewModelHint.getValue();
                }
            }
            // 0x4a is phone (2), user (8) and full invalidation (64).
            if ((dirtyFlags & 0x4aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelMutableNameGet = viewModel.getPhone();
                }
                updateLiveDataRegistration(1, viewModelMutableNameGet);

                if (viewModelMutableNameGet != null) {
                    // read viewModel.phone.getValue()
                    nameGet = viewModelMutableNameGet.getValue();
                }
            }
            // 0x4c is title (4), user (8) and full invalidation (64).
            if ((dirtyFlags & 0x4cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelMutableLimitGet = viewModel.getTitle();
                }
                updateLiveDataRegistration(2, viewModelMutableLimitGet);

                if (viewModelMutableLimitGet != null) {
                    // read viewModel.title.getValue()
                    limitGet = viewModelMutableLimitGet.getValue();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x70L) != 0) {

            // Read only when step, countdown or full invalidation is pending; otherwise both stay
            // 0, and the hint below is not rebuilt.
            dataBindingUtilSdkIntGetStepSStep = this.step;
            dataBindingUtilSdkIntGetCountdown = this.countdown;
        }

        if ((dirtyFlags & 0x70L) != 0) {

            String s1 = String.valueOf(dataBindingUtilSdkIntGetStepSStep);
            String s2 = String.valueOf(dataBindingUtilSdkIntGetCountdown);
            // Countdown is passed as the first format argument and step as the second: with step 3
            // and countdown 60 the arguments are "60" then "3".
            String dataBindingUtilSdkIntGetPhoneEditGetResourcesGetStringStep = this.phoneEdit.getResources().getString(R.string.hint_num_limits, s2, s1);
            this.phoneEdit.setHint(dataBindingUtilSdkIntGetPhoneEditGetResourcesGetStringStep);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, limitGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, nameGet);
        }
        // Bit 64 alone attaches the two write-back watchers, so they are set at construction and
        // on full invalidations only.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, hintListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.codeEdit, hintGet);
        }

    }
}
