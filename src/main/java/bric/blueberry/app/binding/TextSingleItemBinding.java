/*
 * Base binding for the item_text_single layout. It holds a CheckedTextView, a value TextView and a
 * CheckableLabel slot that subclasses assign through setViewModel. The inflate helpers create the
 * view tree and return it typed as this class.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui2.CheckableLabel;

public abstract class TextSingleItemBinding extends ViewDataBinding {

    public final CheckedTextView checkedText;
    public final TextView valueText;

    protected TextSingleItemBinding(Object bindingComponent, View root, int localFieldCount, CheckedTextView checkedText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.checkedText = checkedText;
        this.valueText = valueText;
    }

    /**
     * Declared here but never assigned by this class, so it is null until set elsewhere.
     */
    protected CheckableLabel viewModel;

    public abstract void setViewModel(CheckableLabel viewModel);

    public static TextSingleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component so app-wide adapters apply.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextSingleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<TextSingleItemBinding>inflateInternal(
                inflater, R.layout.item_text_single,
                parent, attachToParent,
                component);
    }
}
