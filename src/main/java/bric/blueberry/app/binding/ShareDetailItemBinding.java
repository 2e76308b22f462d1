/*
 * Holds an income record row's three text views and the IncomeRecord variable they are bound to.
 * setModel is left to a subclass. The static inflate methods build the row from
 * R.layout.item_share_detail through ViewDataBinding.inflateInternal.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

/**
 * Base for one income record row: name, count and price.
 */
public abstract class ShareDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView priceText;

    // variables
    @Nullable
    protected bric.blueberry.live.model.IncomeRecord model;

    protected ShareDetailItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView countText, android.widget.TextView nameText, android.widget.TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    public abstract void setModel(@Nullable bric.blueberry.live.model.IncomeRecord model);

    @NonNull
    public static ShareDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, attachToRoot true adds the row to root. With false, root only
        // supplies the layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_share_detail, root, attachToRoot, component);
    }
}
