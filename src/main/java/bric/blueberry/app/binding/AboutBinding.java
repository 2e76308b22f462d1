/*
 * Declares an abstract data-binding holder for R.layout.layout_about. It keeps four LabelLayout
 * views as final fields and a protected PolicyViewModel reference. Callers get an instance from
 * the static inflate methods, which delegate to ViewDataBinding.inflateInternal and cast the
 * result. They then supply data through setViewModel, whose body is left to subclasses.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import bric.blueberry.app.R;
import bric.blueberry.live.ui2.PolicyViewModel;
import bric.blueberry.live.widgets.LabelLayout;

public abstract class AboutBinding extends ViewDataBinding {

    public final LabelLayout firstLabel;
    public final LabelLayout secondLabel;
    public final LabelLayout thirdLabel;
    public final LabelLayout fourthLabel;

    /**
     * Protected so a subclass can store and read the policy model; nothing in this class assigns
     * it, so it is null until a subclass does.
     */
    protected PolicyViewModel mViewModel;

    protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LabelLayout firstLabel
        , LabelLayout secondLabel
        , LabelLayout thirdLabel
        , LabelLayout fourthLabel
    ) {
        // The superclass is set up before the view fields are assigned, because Java requires the
        // super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    public abstract void setViewModel(PolicyViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). Prefer this form over the four-argument one.
     */
    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the binding registered for R.layout.layout_about is an
        // AboutBinding; if it is not, a ClassCastException is thrown here.
        return (AboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_about, root, attachToRoot, component);
    }

}
