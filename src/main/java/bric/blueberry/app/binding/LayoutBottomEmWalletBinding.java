/*
 * Abstract binding for the layout_bottom_em_wallet layout: a LinearLayout container with a balance
 * text and a label text. Callers supply a LiveData<String> for the label and a CharSequence for
 * the balance through the two setters; the implementation applies them when bindings run.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.R;

public abstract class LayoutBottomEmWalletBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView balanceView;
    public final TextView labelView;

    /**
     * Holds the LiveData set through setLiveText; the implementation reads its current value
     * during binding.
     */
    protected LiveData<String> mLiveText;

    /**
     * Holds the plain text set through setText; it is not observed, so only another setter call
     * refreshes it.
     */
    protected CharSequence mText;

    protected LayoutBottomEmWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView balanceView
        , TextView labelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.balanceView = balanceView;
        this.labelView = labelView;
    }

    public static LayoutBottomEmWalletBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBottomEmWalletBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (LayoutBottomEmWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_bottom_em_wallet, root, attachToRoot, component);
    }

    /**
     * Implementations register the LiveData for observation in addition to storing it.
     */
    public abstract void setLiveText(LiveData<String> liveText);

    public abstract void setText(CharSequence text);

}
