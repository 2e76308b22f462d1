/*
 * Declares an abstract binding for R.layout.layout_phone_bind. It holds close, send-code and
 * submit Buttons and the phone and code EditTexts, plus two variables: a View.OnClickListener and
 * a PhoneBindViewModel. Both setters are abstract and left to subclasses, and the protected fields
 * stay null until something assigns them. inflate builds the binding from the layout and casts it.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.PhoneBindViewModel;

public abstract class PhoneBindBinding extends ViewDataBinding {

    public final Button closeButton;
    public final EditText phoneInput;
    public final Button sendCodeButton;
    public final EditText codeInput;
    public final Button submitButton;


    /**
     * Protected so subclasses can store the values passed to the two setters.
     */
    protected View.OnClickListener mClickListener;
    protected PhoneBindViewModel mViewModel;

    protected PhoneBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , EditText phoneInput
        , Button sendCodeButton
        , EditText codeInput
        , Button submitButton
        , TextView promptView
    ) {
        // The superclass is set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.phoneInput = phoneInput;
        this.sendCodeButton = sendCodeButton;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(PhoneBindViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). Prefer this form over the four-argument one.
     */
    public static PhoneBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding for R.layout.layout_phone_bind is not a
        // PhoneBindBinding.
        return (PhoneBindBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_phone_bind, root, attachToRoot, component);
    }

}
