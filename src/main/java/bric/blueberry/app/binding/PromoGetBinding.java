/*
 * Declares the binding type for the layout_promo_get layout, exposing two buttons and a title view
 * and holding three nullable text values. Subclasses implement the three text setters. inflate
 * creates the layout and returns its binding, cast to this type.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class PromoGetBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView titleView;
    /**
     * Text values available to subclasses; each of the three setters takes a nullable value.
     */
    protected CharSequence primaryText;
    protected CharSequence secondaryText;
    protected CharSequence tertiaryText;

    protected PromoGetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier firstLine, @NonNull Button firstButton, @NonNull ImageView imageView
            , @NonNull Button secondButton, @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleView = titleView;
    }

    public abstract void setPrimaryText(@Nullable CharSequence primaryText);

    public abstract void setSecondaryText(@Nullable CharSequence secondaryText);

    public abstract void setTertiaryText(@Nullable CharSequence tertiaryText);

    @NonNull
    public static PromoGetBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromoGetBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // inflateInternal inflates layout_promo_get under root, attaching it only if attachToRoot
        // is true, and returns the binding created for it.
        return (PromoGetBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.layout_promo_get, root, attachToRoot, dataBindingComponent);
    }
}
