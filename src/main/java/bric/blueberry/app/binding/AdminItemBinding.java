/*
 * Holds the views of one admin list row (an icon, a label, and confirm and cancel buttons) and
 * inflates that row's layout through the data binding library. Subclasses supply the view
 * references to the constructor and implement setLiveRoom to push a UserItem into the row.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui.lives.UserItem;

public abstract class AdminItemBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageView icon;
    public final TextView label;
    /**
     * Stores the row's UserItem for subclasses; this class only declares it.
     */
    protected UserItem liveRoom;

    protected AdminItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, TextView label, Button confirmButton, Button cancelButton) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.label = label;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Passes the app-wide default binding component, so most callers need only this overload.
     */
    public static AdminItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdminItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal chooses the binding class from the item_admin_item layout id, and the
        // result is cast to this type.
        return (AdminItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_admin_item, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setLiveRoom(UserItem userItem);
}
