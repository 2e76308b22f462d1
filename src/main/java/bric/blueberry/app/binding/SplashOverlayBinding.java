/*
 * Declares the binding type for the layout_splash_ov layout, exposing a message text view, a
 * content layout and a welcome ad image. It also holds a SplashViewModel field that subclasses
 * fill through setViewModel. inflate creates the layout with the default or a given binding
 * component and returns its binding, cast to this type; SplashOverlayBindingImpl in this package
 * implements it.
 */
package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;
import bric.blueberry.live.ui2.SplashViewModel;

public abstract class SplashOverlayBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView welcomeAd;
    /**
     * SplashOverlayBindingImpl reads this in executeBindings; a null model leaves both LiveData
     * sources unset.
     */
    protected SplashViewModel viewModel;

    protected SplashOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull TextView messageView, @NonNull LinearLayout contentLayout
            , @NonNull ImageView sloganView, @NonNull ImageView welcomeAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.contentLayout = contentLayout;
        this.welcomeAd = welcomeAd;
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @NonNull
    public static SplashOverlayBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SplashOverlayBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The cast expects the binding built for layout_splash_ov to extend this type.
        return (SplashOverlayBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.layout_splash_ov, root, attachToRoot, dataBindingComponent);
    }
}
