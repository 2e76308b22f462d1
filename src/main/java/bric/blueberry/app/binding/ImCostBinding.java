/*
 * Holds the confirm and cancel buttons and texts of the layout_im_cost_by layout, plus two
 * variables: a HoneyViewModel and a title. Callers supply these through the abstract setters, and
 * the subclass implementing those setters decides how the views change. The static inflate methods
 * create the binding from the layout; the short one passes the default binding component to the
 * long one.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.user.sum.HoneyViewModel;

public abstract class ImCostBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView confirmText;
    /**
     * The variables are held as protected fields so a subclass can read them while binding.
     * Nothing in this class assigns them.
     */
    protected HoneyViewModel viewModel;
    protected CharSequence title;

    /**
     * The parameters are in alphabetical order of their names, and a subclass must pass views in
     * exactly this order.
     */
    protected ImCostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton, TextView cancelText, LinearLayout component, Button confirmButton
        , TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.cancelText = cancelText;
        this.confirmButton = confirmButton;
        this.confirmText = confirmText;
    }

    /**
     * Abstract, so the concrete subclass defines how a new view model reaches the views. The
     * parameter accepts null.
     */
    public abstract void setViewModel(@Nullable HoneyViewModel viewModel);

    public abstract void setTitle(@Nullable CharSequence title);

    public static ImCostBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImCostBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImCostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_im_cost_by, root, attachToRoot, component);
    }


}
