/*
 * Base binding for item_em_pay_sku, holding the icon, count, name and price views and the current
 * sku. Subclasses such as PayTipBinding implement setSku and fill the views from it. getSku
 * returns whatever was last stored, or null.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.live.ui.user.UserViewModel;

public abstract class SkuItemBinding extends ViewDataBinding  {

    /**
     * Written by subclass setSku implementations and read by their binding pass. It is protected
     * so they can assign it directly.
     */
    @Nullable
    protected UserViewModel.Sku sku;
    public final ImageView iconView;
    public final TextView countView;
    public final TextView nameView;
    public final TextView priceView;

    protected SkuItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView nameView
        , TextView priceView
        , ImageView iconView
        , TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.countView = countView;
        this.nameView = nameView;
        this.priceView = priceView;
    }

    public abstract void setSku(@Nullable UserViewModel.Sku sku);

    @Nullable
    public UserViewModel.Sku getSku() {
        return sku;
    }

    @NonNull
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding mapped to item_em_pay_sku is not a
        // SkuItemBinding.
        return ((SkuItemBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.item_em_pay_sku, root, attachToRoot, bindingComponent));
    }

}
