/*
 * Holds the icon, title, subtitle, switch and arrow views of one setting row from the
 * item_m_setting layout, and inflates that layout. The short inflate overload forwards to the long
 * one with the default binding component. A subclass such as SettingItemBindingImpl finds the
 * views and passes them to the protected constructor.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class SettingItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final Switch switcher;
    @NonNull
    public final TextView title;

    /**
     * The parameter order is icon, rightArrow, subTitle, switcher, title. This differs from the
     * slot order the subclass maps, so the subclass must pick array slots to fit this list.
     */
    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ImageView rightArrow, TextView subTitle, Switch switcher, TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.rightArrow = rightArrow;
        this.subTitle = subTitle;
        this.switcher = switcher;
        this.title = title;
    }


    public static SettingItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while item_m_setting stays paired with this binding class.
        return (SettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_m_setting, root, attachToRoot, component);
    }


}
