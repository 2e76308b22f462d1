/*
 * Two-way binds a LoginViewModel onto a login layout. Each of four text inputs shows one
 * ObservableField of the view model and writes edits back to it through its own
 * InverseBindingListener. The view model's methodPhone, methodEmail and methodAccount properties
 * decide what setHidden receives for three rows, and logining drives closeButton's enabled state.
 * setViewModel and the onChange handlers only set bits in mDirtyFlags; executeBindings clears
 * them, re-registers observed fields in slots 0 to 5 and updates matching views. Clicks on three
 * buttons come back through IndexedClickListener into onItemClick, which calls the view model by
 * index.
 */
package bric.blueberry.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bric.blueberry.app.BR;
import bric.blueberry.app.R;
import bric.blueberry.app.listener.IndexedClickListener;
import bric.blueberry.live.ui.user.LoginViewModel;
import xyz.welnolix.android.base.adapter.BindingAdaptersKt;

import xyz.welnolix.android.kt.BindingDispose;

public class LoginBinding2 extends LoginPhoneBinding implements IndexedClickListener.ItemClickCallback {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 27 hold views that have an id but no expression. Together with the tagged views
     * in slots 0 to 12 they fill the 28 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_policy, 13);
        sViewsWithIds.put(R.id.text1, 14);
        sViewsWithIds.put(R.id.text2, 15);
        sViewsWithIds.put(R.id.region, 16);
        sViewsWithIds.put(R.id.region_arrow, 17);
        sViewsWithIds.put(R.id.send_code, 18);
        sViewsWithIds.put(R.id.send_email_code, 19);
        sViewsWithIds.put(R.id.wx, 20);
        sViewsWithIds.put(R.id.wx_hint, 21);
        sViewsWithIds.put(R.id.qq, 22);
        sViewsWithIds.put(R.id.qq_hint, 23);
        sViewsWithIds.put(R.id.phone_login, 24);
        sViewsWithIds.put(R.id.phone_login_hint, 25);
        sViewsWithIds.put(R.id.email_login, 26);
        sViewsWithIds.put(R.id.email_login_hint, 27);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout2;

    /**
     * Each callback carries an index (1, 2 or 3) that onItemClick switches on. The
     * full-invalidation pass attaches them to codeButton, wechatButton and loginButton.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires after phoneInput's text changes and copies that text into viewModel.email, the
            // same field executeBindings shows in phoneInput. If the view model or the field is
            // null, the edit is dropped.
            String modelEmailGet = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelEmail = null;
                viewModelEmail = viewModel.getEmail();
                boolean modelEmailJavaLangObjectNull = viewModelEmail != null;
                if (modelEmailJavaLangObjectNull) {
                    viewModelEmail.set(modelEmailGet);
                }
            }
        }
    };
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pairs codeInput with viewModel.username in both directions, with the same null
            // handling.
            String modelUsernameGet = TextViewBindingAdapter.getTextString(codeInput);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelUsername = null;
                viewModelUsername = viewModel.getUsername();
                boolean modelUsernameJavaLangObjectNull = viewModelUsername != null;
                if (modelUsernameJavaLangObjectNull) {
                    viewModelUsername.set(modelUsernameGet);
                }
            }
        }
    };
    private InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pairs passwordInput with viewModel.phoneNum in both directions, with the same null
            // handling.
            String modelPhoneNumGet = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPhoneNum = null;
                viewModelPhoneNum = viewModel.getPhoneNum();
                boolean modelPhoneNumJavaLangObjectNull = viewModelPhoneNum != null;
                if (modelPhoneNumJavaLangObjectNull) {
                    viewModelPhoneNum.set(modelPhoneNumGet);
                }
            }
        }
    };
    private InverseBindingListener fourthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pairs nicknameInput with viewModel.passwd in both directions, with the same null
            // handling.
            String modelPasswdGet = TextViewBindingAdapter.getTextString(nicknameInput);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPasswd = null;
                viewModelPasswd = viewModel.getPasswd();
                boolean modelPasswdJavaLangObjectNull = viewModelPasswd != null;
                if (modelPasswdJavaLangObjectNull) {
                    viewModelPasswd.set(modelPasswdGet);
                }
            }
        }
    };

    // long field to indicate which bindings are dirty
    private long mDirtyFlags = -1L;

    public LoginBinding2(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28,
                sIncludes, sViewsWithIds));
    }
    private LoginBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 6 is the number of observable slots: slot 0 holds the view model and slots 1 to 5
        // hold the values it exposes, and onFieldChange maps each slot to its own dirty bit.
        super(bindingComponent, root, 6
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageButton) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.view.View) bindings[13]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageButton) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageButton) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.Button) bindings[18]
                , (android.widget.Button) bindings[19]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.Button) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageButton) bindings[20]
                , (android.widget.TextView) bindings[21]
                );
        this.phoneInput.setTag(null);
        this.phoneRow.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.loginButton.setTag(null);
        this.codeButton.setTag(null);
        this.wechatButton.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordRow.setTag(null);
        this.thirdPanel.setTag(null);
        this.closeButton.setTag(null);
        this.codeRow.setTag(null);
        this.nicknameInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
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
                // 0x200 is the full-invalidation bit. Every mask in executeBindings includes it,
                // and the one-time wiring of text watchers and click listeners runs only under it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Re-points slot 0 at the new view model so its property notifications reach
        // onChangeViewModel. Bit 0x1 is in every mask, so a new view model refreshes every derived
        // view.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 1 passwd, 2 username, 3 phoneNum, 4
        // logining, 5 email. A true return makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 1 :
                return onChangeSecondText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFirstText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeThirdText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDispose((BindingDispose) object, fieldId);
            case 5 :
                return onChangeErrorText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Maps view-model notifications to bits: BR._all to 0x1, methodPhone to 0x40, methodEmail to
     * 0x80 and methodAccount to 0x100. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.methodPhone) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.methodEmail) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.methodAccount) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.passwd. ObservableField reports its changes as BR._all, which sets
     * 0x2, and mask 0x203 carries that to nicknameInput.
     */
    private boolean onChangeSecondText(ObservableField<String> SecondText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.username; it sets 0x4, which mask 0x205 carries to codeInput.
     */
    private boolean onChangeFirstText(ObservableField<String> FirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.phoneNum; it sets 0x8, which mask 0x209 carries to passwordInput.
     */
    private boolean onChangeThirdText(ObservableField<String> ThirdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered with viewModel.logining; its bit 0x10 is picked up by mask 0x211 for
     * closeButton.
     */
    private boolean onChangeDispose(BindingDispose Dispose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.email; it sets 0x20, which mask 0x221 carries to phoneInput.
     */
    private boolean onChangeErrorText(ObservableField<String> ErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so bits set by a notification during
            // this pass start a new pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a field is null: false for the flags and
        // null for the texts.
        boolean methodPhone = false;
        boolean methodAccount = false;
        androidx.databinding.ObservableBoolean logining = null;
        boolean btnEnable = false;
        java.lang.String mViewModelPasswdGet = null;
        java.lang.String mViewModelUsernameGet = null;
        bric.blueberry.live.ui.user.LoginViewModel viewModel = mViewModel;
        java.lang.String mViewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelUsername = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelPasswd = null;
        boolean methodEmail = false;
        java.lang.String mViewModelPhoneNumGet = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> mViewModelPhoneNum = null;

        // 0x3ff covers all ten bits. Each inner mask is one source bit plus 0x1 (view model
        // replaced) and 0x200 (full invalidation).
        if ((dirtyFlags & 0x3ffL) != 0) {


            // With a null view model methodAccount stays false, and the negation below turns it
            // true, so setHidden receives true for codeRow.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.methodAccount
                    methodAccount = viewModel.getMethodAccount();
                }

                    // read !viewModel.methodAccount
                    methodAccount = !methodAccount;
            }
            // Same negation pattern: phoneRow receives !viewModel.methodEmail, so methodEmail true
            // gives setHidden(phoneRow, false).
            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.methodEmail
                    methodEmail = viewModel.getMethodEmail();
                }

                    // read !viewModel.methodEmail
                    methodEmail = !methodEmail;
            }
            // passwordRow receives !viewModel.methodPhone in the same way.
            if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.methodPhone
                    methodPhone = viewModel.getMethodPhone();
                }

                    // read !viewModel.methodPhone
                    methodPhone = !methodPhone;
            }




            if ((dirtyFlags & 0x203L) != 0) {

                    // passwd is read only on passes that carry 0x2, 0x1 or 0x200, so a change to
                    // another field does not re-read it.
                    if (viewModel != null) {
                        // read viewModel.passwd
                        mViewModelPasswd = viewModel.getPasswd();
                    }
                    // Registration runs even when the field is null, so slot 1 follows the passwd
                    // of the current view model and no longer one that was replaced.
                    updateRegistration(1, mViewModelPasswd);

                    if (mViewModelPasswd != null) {
                        // read viewModel.passwd.get()
                        mViewModelPasswdGet = mViewModelPasswd.get();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        mViewModelUsername = viewModel.getUsername();
                    }
                    // Same re-registration for username in slot 2, so later edits made from code
                    // reach onChangeFirstText.
                    updateRegistration(2, mViewModelUsername);

                    if (mViewModelUsername != null) {
                        // read viewModel.username.get()
                        mViewModelUsernameGet = mViewModelUsername.get();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNum
                        mViewModelPhoneNum = viewModel.getPhoneNum();
                    }
                    updateRegistration(3, mViewModelPhoneNum);

                    if (mViewModelPhoneNum != null) {
                        // read viewModel.phoneNum.get()
                        mViewModelPhoneNumGet = mViewModelPhoneNum.get();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logining
                        logining = viewModel.getLogining();
                    }
                    // When logining.get() is true, btnEnable becomes false and closeButton is
                    // disabled. A null flag leaves btnEnable true and closeButton enabled.
                    updateRegistration(4, logining);

                    if (logining != null) {
                        // read viewModel.logining.get()
                        btnEnable = logining.get();
                    }

                    // read !viewModel.logining
                    btnEnable = !btnEnable;
                }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        mViewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(5, mViewModelEmail);

                    if (mViewModelEmail != null) {
                        // read viewModel.email.get()
                        mViewModelEmailGet = mViewModelEmail.get();
                    }
            }
        }
        // Example: an email change fires slot 5 and gives dirtyFlags 0x20. 0x20 & 0x221 is
        // non-zero, so phoneInput is rewritten, while 0x20 & 0x203 is 0, so nicknameInput keeps
        // its text.
        if ((dirtyFlags & 0x221L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // text that just came from firstInputListener does not loop back through the watcher.
            TextViewBindingAdapter.setText(this.phoneInput, mViewModelEmailGet);
        }
        // The watchers and click listeners depend on no variable, so they are wired once, on
        // passes that carry the full-invalidation bit.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, firstInputListener);
            this.loginButton.setOnClickListener(mCallback3);
            this.codeButton.setOnClickListener(mCallback1);
            this.wechatButton.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, secondInputListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, thirdInputListener);
            TextViewBindingAdapter.setTextWatcher(this.nicknameInput, null, null, null, fourthInputListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            BindingAdaptersKt.setHidden(this.phoneRow, methodEmail);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, mViewModelUsernameGet);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, mViewModelPhoneNumGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            BindingAdaptersKt.setHidden(this.passwordRow, methodPhone);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.closeButton.setEnabled(btnEnable);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            BindingAdaptersKt.setHidden(this.codeRow, methodAccount);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            TextViewBindingAdapter.setText(this.nicknameInput, mViewModelPasswdGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View viewArg0) {
            // Index 1 comes from codeButton, 2 from wechatButton and 3 from loginButton. Indexes 1
            // and 2 call withUsername, 3 calls withPhone, and with no view model a click does
            // nothing.
            boolean viewModelJavaLangObjectNull = false;

        switch(index) {
            case 1: {
                LoginViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.withUsername();
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.withUsername();
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {


                    viewModel.withPhone();
                }
                break;
            }
        }
    }
}
