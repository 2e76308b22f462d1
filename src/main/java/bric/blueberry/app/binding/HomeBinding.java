package bric.blueberry.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bric.blueberry.app.R;

import com.google.android.material.tabs.TabLayout;

import xyz.welnolix.android.base.view.ScrollAppBar;

/**
 * Abstract class for generated binding class: {@code layout_home_call.xml}
 * */
public abstract class HomeBinding extends ViewDataBinding {

    /**
     * {@code banners} ({@code id = R.id.banners},{@code type = RecyclerView})
     * */
    public final RecyclerView banners;

    /**
     * {@code toolbar_title} ({@code id = R.id.toolbar_title},{@code type = TextView})
     * */
    public final TextView toolbarTitle;
    
    /**
     * The parameter order must match the casts in HomeBindingImpl. Only banners and
     * toolbarTitle are exposed as fields. Several parameters are plain views, so the order is
     * checked only at runtime.
     */
    protected HomeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ScrollAppBar appbar, RecyclerView banners, ImageButton searchButton, TabLayout tabLayout, Toolbar toolbar, TextView toolbarTitle, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.banners = banners;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Inflate the view tree of {@link HomeBinding} from layout {@code layout_home_call.xml}
     * with the default data binding component.
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent) {
        // Falls back to the component set through DataBindingUtil, which may be null.
        return inflate(li, parent, toParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view tree of {@link HomeBinding} from layout {@code layout_home_call.xml}
     *
     * @param li        Remember to use {@link android.app.Activity#getLayoutInflater}, {@link android.app.Dialog#getLayoutInflater}, {@link View#getContext LayoutInflater.from(View.getContext())}, etc. to inflate.
     * @param parent    the parent view, may be {@code null}
     * @param toParent  whether inflated views will attach to parent, when {@code parent == null}, {@code toParent} is meaningless.
     * @param component the data binding component to use, may be {@code null}
     * */
    @Deprecated
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean toParent, @Nullable Object component) {
        // The cast holds only while the class registered for layout_home_call extends HomeBinding,
        // as HomeBindingImpl does.
        return (HomeBinding) ViewDataBinding.inflateInternal(li, R.layout.layout_home_call, parent, toParent, component);
    }

}
