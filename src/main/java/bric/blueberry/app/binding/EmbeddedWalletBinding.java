/*
 * Holds the two lists of the embedded wallet layout and declares a profile setter that subclasses
 * implement. The static inflate methods build an instance by inflating layout_embeded_wallet
 * through the data binding library, which returns the concrete subclass mapped to that layout.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bric.blueberry.live.ui.user.UserViewModel;

public abstract class EmbeddedWalletBinding extends ViewDataBinding  {

    public final RecyclerView bottomList;
    public final RecyclerView topList;

    protected EmbeddedWalletBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView topList
        , RecyclerView bottomList
        , TextView balance
        , TextView desc
        , TextView toLbc
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomList = bottomList;
        this.topList = topList;
    }

    /**
     * Subclasses store the profile and schedule a rebind. Null is accepted, so bound expressions
     * have to cope with a missing profile.
     */
    public abstract void setProfile(@Nullable UserViewModel profile);

    @NonNull
    public static EmbeddedWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmbeddedWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((EmbeddedWalletBinding)ViewDataBinding.inflateInternal(inflater, bric.blueberry.app.R.layout.layout_embeded_wallet, root, attachToRoot, bindingComponent));
    }

}
