/*
 * Binds a LoginViewModel to a code EditText, a container, a right button and a message view, with
 * two-way text for the code. Dirty bits: 0x1 smsInterval, 0x2 view model, 0x4 phoneCode, 0x8
 * methodEmail, 0x10 methodPhone, 0x20 full invalidation; 0x40 and 0x80 are set only inside
 * executeBindings. The view model is registered as an Observable in slot 1, so its methodEmail and
 * methodPhone notices arrive through onChangeViewModel. smsInterval and phoneCode are registered
 * in slots 0 and 2 as they are read. Each view is written only when its mask is hit.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.LoginViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

public class LoginBinding extends LoginCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // writes the edited text back into viewModel.phoneCode
    private InverseBindingListener mPhoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(LoginBinding.this.code);
            LoginViewModel viewModel = LoginBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneCode = viewModel.getPhoneCode();
                if (viewModelPhoneCode != null) {
                    // Setting phoneCode notifies onChangePhoneCode, which marks 0x4 and writes the
                    // same text back; TextViewBindingAdapter.setText skips unchanged text, which
                    // stops the round trip.
                    viewModelPhoneCode.set(value);
                }
            }
        }
    };
    /**
     * Begins as -1, all bits set; the constructor's invalidateAll resets it to 0x20.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.phone_login, 7);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        // Slot 1 swaps observation to the new model; a null model unregisters it.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        LoginViewModel viewModel = this.mViewModel;
        // Stays false unless the container bits are dirty and methodPhone is false.
        boolean containerVisible = false;
        boolean smsIntervalDone;
        String viewModelPhoneCode;
        String messageText;
        boolean notMethodPhone;
        // 0x3f is the union of bits 0x1 to 0x20; when none is set, every value keeps its default.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableInt viewModelSmsInterval;
                if (viewModel != null) {
                    viewModelSmsInterval = viewModel.getSmsInterval();
                } else {
                    viewModelSmsInterval = null;
                }
                updateRegistration(0, viewModelSmsInterval);
                // A missing interval counts as 0, so the right button is enabled once the interval
                // reaches 0 or below; e.g. 30 disables it and 0 enables it.
                if ((viewModelSmsInterval != null ? viewModelSmsInterval.get() : 0) <= 0) {
                    smsIntervalDone = true;
                } else {
                    smsIntervalDone = false;
                }
            } else {
                smsIntervalDone = false;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<String> phoneCodeField;
                if (viewModel != null) {
                    phoneCodeField = viewModel.getPhoneCode();
                } else {
                    phoneCodeField = null;
                }
                updateRegistration(2, phoneCodeField);
                if (phoneCodeField != null) {
                    viewModelPhoneCode = phoneCodeField.get();
                } else {
                    viewModelPhoneCode = null;
                }
            } else {
                viewModelPhoneCode = null;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                String codeSentTo = viewModel != null ? viewModel.getCodeSentTo() : null;
                // The string resource is formatted with codeSentTo as its argument, which is null
                // when there is no model.
                messageText = messageView.getResources().getString(R.string.login_code_t2, codeSentTo);
            } else {
                messageText = null;
            }
            // Mask 0x3a holds the view-model, methodEmail, methodPhone and invalidate bits, the
            // sources of the container flag; a missing model counts as methodPhone false.
            long methodDirtyFlags = dirtyFlags & 0x3aL;
            if (methodDirtyFlags != 0) {
                notMethodPhone = !(viewModel != null ? viewModel.getMethodPhone() : false);
                if (methodDirtyFlags != 0) {
                    // 0x80 marks that methodEmail has to be read as well
                    if (notMethodPhone) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                notMethodPhone = false;
            }
        } else {
            smsIntervalDone = false;
            viewModelPhoneCode = null;
            messageText = null;
            notMethodPhone = false;
        }
        // methodEmail is read only when 0x80 was set, that is when methodPhone is false; otherwise
        // notMethodEmail stays false without a call.
        boolean notMethodEmail = (dirtyFlags & 0x80L) != 0 ? !(viewModel != null ? viewModel.getMethodEmail() : false) : false;
        long containerDirtyFlags = dirtyFlags & 0x3aL;
        // The container flag is true only when neither method is set; e.g. methodPhone false and
        // methodEmail false give true, while methodPhone true gives false without reading
        // methodEmail.
        if (containerDirtyFlags != 0 && notMethodPhone) {
            containerVisible = notMethodEmail;
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.code, viewModelPhoneCode);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the invalidate bit 0x20 triggers this, so the watcher is attached on the first
            // bind and after invalidateAll, not on every change.
            TextViewBindingAdapter.setTextWatcher(this.code, null, null, null, mPhoneTextWatcher);
        }
        if (containerDirtyFlags != 0) {
            BindingAdaptersKt.utilHide(this.container, containerVisible);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.rightButton.setEnabled(smsIntervalDone);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageText);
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match registration slots 0 for smsInterval, 1 for the view model and
        // 2 for phoneCode.
        super(bindingComponent, root, 3
            , (EditText) bindings[3]
            , (LinearLayout) bindings[2]
            , (Button) bindings[7]
            , (Button) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (Toolbar) bindings[5]
            );
        this.code.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return lets the base class schedule a rebind for the bits just marked.
        switch (localFieldId) {
            case 0 :
                return onChangeSmsInterval((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 2 :
                return onChangePhoneCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * An ObservableInt change arrives as BR._all and marks 0x1, which only the rightButton mask
     * 0x23 contains.
     */
    private boolean onChangeSmsInterval(ObservableInt SmsInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * methodEmail and methodPhone notices each mark their own bit, so a change to either refreshes
     * only the container; BR._all marks the whole-model bit 0x2.
     */
    private boolean onChangeViewModel(LoginViewModel Viewmodel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.methodEmail) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.methodPhone) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneCode(ObservableField<String> PhoneCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
