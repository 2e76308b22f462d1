/*
 * Holds the views of the layout_my_wallets layout and a balance LiveData variable, and inflates
 * that layout. Besides the public fields, two getters expose the same views under other names:
 * getRemainPanel returns walletBox and getWalletContainer returns root. The balance is supplied
 * through the abstract setBalance, which a subclass implements.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bric.blueberry.app.R;
import bric.blueberry.live.widgets.CenterBoxLayout;

public abstract class MyWalletsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CenterBoxLayout walletBox;
    @NonNull
    public final TextView walletText;
    /**
     * Protected so a subclass can read it while binding. As LiveData, it updates views only while
     * the binding has a lifecycle owner observing it.
     */
    protected LiveData<String> balance;

    protected MyWalletsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root, CenterBoxLayout walletBox, TextView walletText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.walletBox = walletBox;
        this.walletText = walletText;
    }

    /**
     * Abstract, so the subclass decides how the balance string reaches the views. The parameter
     * accepts null.
     */
    public abstract void setBalance(@Nullable LiveData<String> balance);

    /**
     * The box with the balance, under the name the wallet page uses.
     */
    @NonNull
    public CenterBoxLayout getRemainPanel() {
        return walletBox;
    }

    /**
     * The layout the embedded recharge view is placed in.
     */
    @NonNull
    public LinearLayout getWalletContainer() {
        return root;
    }


    public static MyWalletsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyWalletsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while layout_my_wallets stays paired with this binding class.
        return (MyWalletsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_my_wallets, root, attachToRoot, component);
    }


}
