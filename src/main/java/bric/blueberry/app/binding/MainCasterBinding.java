/*
 * Holds the bottom navigation view and the view pager of the main caster layout, assigned once in
 * the constructor and exposed as final fields. It declares no variables, so after inflating
 * through the static methods, callers use it only to reach these two views.
 */
package bric.blueberry.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bric.blueberry.app.R;

public abstract class MainCasterBinding extends ViewDataBinding {

    @Nullable
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;
    @Nullable
    public final androidx.viewpager.widget.ViewPager pager;
    /**
     * The parameters take the bottom navigation first and the pager second; a subclass must pass
     * its views in that order.
     */
    protected MainCasterBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount

    , com.google.android.material.bottomnavigation.BottomNavigationView bottomNav, androidx.viewpager.widget.ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNav = bottomNav;
        this.pager = pager;
    }

    @NonNull
    public static MainCasterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainCasterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the main caster layout and casts the binding the runtime returns for it.
        return (MainCasterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_caster, root, attachToRoot, bindingComponent);
    }
}
