/*
 * Base binding for item_gift_user. It exposes an avatar ImageView, a checked name view and a
 * GiftUserItem slot. setViewModel is left to subclasses, and getViewModel returns whatever is in
 * the slot. The inflate methods build the view tree with the default component or a given one.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.views.GiftUserItem;

public abstract class GiftUserItemBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final AppCompatCheckedTextView nameCheck;

    protected GiftUserItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar, AppCompatCheckedTextView nameCheck) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameCheck = nameCheck;
    }

    protected GiftUserItem viewModel;

    public abstract void setViewModel(GiftUserItem viewModel);

    public GiftUserItem getViewModel() {
        // Returns the protected field directly, which is null if no view model was stored.
        return viewModel;
    }

    public static GiftUserItemBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GiftUserItemBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<GiftUserItemBinding>inflateInternal(
                inflater, R.layout.item_gift_user,
                parent, attachToParent,
                component);
    }
}
