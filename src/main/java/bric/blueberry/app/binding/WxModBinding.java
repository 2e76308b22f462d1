package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.UserPropertyViewModel;

/**
 * Abstract class for generated binding class: {@code layout_wx_mod.xml}
 * */
public abstract class WxModBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextView titleText;

    public final EditText phoneEdit;

    public final EditText codeEdit;

    /**
     * The value last passed to setCountdown. It is a plain int with no observable wrapper.
     */
    protected int countdown;

    /**
     * The value last passed to setStep. It is a plain int with no observable wrapper.
     */
    protected int step;

    /**
     * Nullable model, written only through setUser.
     */
    @Nullable
    protected UserPropertyViewModel user;
    
    /**
     * label1 and label2 are not stored. phoneEdit and codeEdit share a type, so their order must
     * match the implementing class exactly.
     */
    protected WxModBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, Button submitButton, TextView titleText, TextView label1, TextView label2, EditText phoneEdit, EditText codeEdit) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
    }

    /**
     * Implemented by the concrete binding. The abstract class only declares the variable.
     */
    public abstract void setCountdown(int countdown);

    public abstract void setStep(int step);

    /**
     * null is allowed by the annotation.
     */
    public abstract void setUser(@Nullable UserPropertyViewModel user);

    /**
     * Inflate the view tree of {@link WxModBinding} from layout {@code layout_wx_mod.xml}
     * with the default data binding component.
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * */
    @NonNull
    public static WxModBinding inflateWxMod(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Delegates with the default component from DataBindingUtil, which may be null.
        return inflateWxMod(li, parent, toParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view tree of {@link WxModBinding} from layout {@code layout_wx_mod.xml}
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * @param component the data binding component to use, may be {@code null}
     * */
    @Deprecated
    @NonNull
    public static WxModBinding inflateWxMod(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // The cast holds only while the class registered for layout_wx_mod extends WxModBinding.
        return (WxModBinding) ViewDataBinding.inflateInternal(li, R.layout.layout_wx_mod, parent, toParent, component);
    }

}
