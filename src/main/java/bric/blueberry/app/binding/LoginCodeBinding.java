/*
 * Declares an abstract binding for R.layout.layout_login_code. It keeps the code EditText, a
 * LinearLayout container, left and right Buttons, a message TextView and a Toolbar as final
 * fields, and holds a LoginViewModel. inflate creates the binding from the layout and casts it.
 * setViewModel is left to subclasses, while getViewModel simply returns mViewModel.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.LoginViewModel;

public abstract class LoginCodeBinding extends ViewDataBinding {

    public final EditText code;
    public final LinearLayout container;
    public final Button leftButton;
    public final Button rightButton;

    public final TextView messageView;
    public final Toolbar toolbar;

    /**
     * The default is null, so getViewModel returns null until a subclass assigns a model.
     */
    protected LoginViewModel mViewModel;

    protected LoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText code
        , LinearLayout container
        , Button leftButton
        , Button rightButton
        , TextView titleView
        , TextView messageView
        , Toolbar toolbar
    ) {
        // The superclass must be set up before any view field is assigned, as Java requires the
        // super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.code = code;
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageView = messageView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). Prefer this form over the four-argument one.
     */
    public static LoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast to LoginCodeBinding throws ClassCastException if this layout is registered with
        // another binding type.
        return (LoginCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_code, root, attachToRoot, component);
    }

}
