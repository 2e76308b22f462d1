/*
 * Gives access to the container and the wallet button of the bottom wallet layout, both set once
 * in the constructor. The constructor also receives tip and wallet text views but keeps no
 * reference to them, so only these two final fields can be reached through this type.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class WalletNoEngBinding extends ViewDataBinding {

    @Nullable
    public final android.widget.LinearLayout container;
    @Nullable
    public final android.widget.Button walletButton;
    /**
     * Subclasses pass four views in this order: container, tip text, wallet button, wallet text.
     */
    protected WalletNoEngBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , android.widget.LinearLayout container, android.widget.TextView tip, android.widget.Button walletButton, android.widget.TextView wallet) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.walletButton = walletButton;
    }

    @NonNull
    public static WalletNoEngBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletNoEngBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the bottom wallet layout and casts the binding the runtime returns for it.
        return (WalletNoEngBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_bottom_em_wallet_no_eng, root, attachToRoot, bindingComponent);
    }
}
